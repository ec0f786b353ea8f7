/*
 * Reads fields, writes enum fields and calls no-argument methods on an object by name through
 * reflection, lifting access checks so private members can be used. Lookups use getDeclaredField
 * and getDeclaredMethod on the object's runtime class, so members inherited from a superclass are
 * not found. Every failure, including a null object, is caught, logged through CommonLogger and
 * turned into null or false, so a caller can't tell a failure from a field that really holds null.
 */
package com.velnedor.commonutils.reflection;

import com.velnedor.commonutils.utils.CommonLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * Use Reflection to get specified field's value of enum type
     *
     * @param obj
     * @param fieldName
     * @return Object
     */
    public static Object getEnumFieldValue(Object obj, String fieldName) {
        try {
            // Nothing here is specific to enums: any declared field is read, and a primitive value
            // comes back boxed.
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (SecurityException se) {
            CommonLogger.log("ReflectionUtil", "getEnumFieldValue error : " + se.getMessage());
        } catch (NoSuchFieldException nsfe) {
            CommonLogger.log("ReflectionUtil", "getEnumFieldValue error : " + nsfe.getMessage());
        } catch (IllegalArgumentException iae) {
            CommonLogger.log("ReflectionUtil", "getEnumFieldValue error : " + iae.getMessage());
        } catch (IllegalAccessException iace) {
            CommonLogger.log("ReflectionUtil", "getEnumFieldValue error : " + iace.getMessage());
        } catch (Exception e) {
            CommonLogger.log("ReflectionUtil", "getEnumFieldValue error : " + e.getMessage());
        }
        return null;
    }

    /**
     * Use Reflection to set a specified field's value of enum type
     *
     * @param obj
     * @param fieldName
     * @param value
     * @return boolean
     */
    public static boolean setEnumField(Object obj, String fieldName, String value) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // Enum.valueOf needs the exact constant name, so for an enum field with a constant
            // RED, "RED" sets it while "red" throws IllegalArgumentException and the method
            // returns false; a non-enum field type also throws IllegalArgumentException, and a
            // null value lands in the generic catch.
            field.set(obj, Enum.valueOf((Class<Enum>) field.getType(), value));
            return true;
        } catch (SecurityException se) {
            CommonLogger.log("ReflectionUtil", "setEnumField error : " + se.getMessage());
        } catch (NoSuchFieldException nsfe) {
            CommonLogger.log("ReflectionUtil", "setEnumField error : " + nsfe.getMessage());
        } catch (IllegalArgumentException iae) {
            CommonLogger.log("ReflectionUtil", "setEnumField error : " + iae.getMessage());
        } catch (IllegalAccessException iace) {
            CommonLogger.log("ReflectionUtil", "setEnumField error : " + iace.getMessage());
        } catch (Exception e) {
            CommonLogger.log("ReflectionUtil", "setEnumField error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Use Reflection to get specified field's value
     *
     * @param obj
     * @param fieldName
     * @return Object
     */
    public static Object getHiddenFieldValue(Object obj, String fieldName) {
        try {
            // Same lookup as getEnumFieldValue; for a static field the object is ignored by
            // Field.get, so its value is still returned.
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object fieldValue = field.get(obj);
            return fieldValue;
        } catch (SecurityException se) {
            CommonLogger.log("ReflectionUtil", "getHiddenFieldValue error : " + se.getMessage());
        } catch (NoSuchFieldException nsfe) {
            CommonLogger.log("ReflectionUtil", "getHiddenFieldValue error : " + nsfe.getMessage());
        } catch (IllegalArgumentException iae) {
            CommonLogger.log("ReflectionUtil", "getHiddenFieldValue error : " + iae.getMessage());
        } catch (IllegalAccessException iace) {
            CommonLogger.log("ReflectionUtil", "getHiddenFieldValue error : " + iace.getMessage());
        } catch (Exception e) {
            CommonLogger.log("ReflectionUtil", "getHiddenFieldValue error : " + e.getMessage());
        }
        return null;
    }

    /**
     * Use Reflection to invoke a specified declared method that takes no parameters
     *
     * @param obj
     * @param methodName
     * @param params
     * @return Object
     */
    public static Object invokeGetterMethod(Object obj, String methodName, Object[] params) {
        try {
            Class<?> cl = obj.getClass();
            // A null parameter-type array counts as an empty one, so only a method with no
            // parameters matches.
            Method md = cl.getDeclaredMethod(methodName, (Class<?>[]) null);
            Object invokeRtValue = null;
            // params must be null or empty to fit that signature; any other length throws
            // IllegalArgumentException and null is returned, as it also is for a void method.
            invokeRtValue = md.invoke(obj, params);
            return invokeRtValue;
        } catch (SecurityException se) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + se.getMessage());
        } catch (NoSuchMethodException nsme) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + nsme.getMessage());
        } catch (IllegalArgumentException iae) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + iae.getMessage());
        } catch (IllegalAccessException iace) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + iace.getMessage());
        } catch (InvocationTargetException ite) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + ite.getMessage());
        } catch (Exception e) {
            CommonLogger.log("ReflectionUtil", "invokeGetterMethod error : " + e.getMessage());
        }
        return null;
    }
}
