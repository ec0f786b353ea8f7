/*
 * Maps User objects to the User table through greenDAO, with a boxed Id that SQLite assigns on
 * insert when it is null. bindValues copies the 15 fields into statement positions 1 to 15 in
 * Properties order. The two readEntity overloads read cursor columns offset to offset+14 back in
 * that same order. The ordinals, the CREATE TABLE list, the binds and the reads therefore have to
 * move together. After an insert, updateKeyAfterInsert stores the new row id in the entity, and
 * hasKey then reports it as stored. Only level and loginId are required; the other profile fields
 * may be null.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "User".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "User";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only Property with the primary-key flag set and the only one typed Long rather
         * than String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "Id");
        public final static Property Level = new Property(1, String.class, "level", false, "Level");
        public final static Property LoginId = new Property(2, String.class, "loginId", false, "LoginId");
        public final static Property Name = new Property(3, String.class, "name", false, "Name");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "Nickname");
        public final static Property Gender = new Property(5, String.class, "gender", false, "Gender");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "Birthday");
        public final static Property Organization = new Property(7, String.class, "organization", false, "Organization");
        public final static Property Telephone = new Property(8, String.class, "telephone", false, "Telephone");
        public final static Property MobilePhone = new Property(9, String.class, "mobilePhone", false, "MobilePhone");
        public final static Property Address = new Property(10, String.class, "address", false, "Address");
        public final static Property Email = new Property(11, String.class, "email", false, "Email");
        public final static Property Website = new Property(12, String.class, "website", false, "Website");
        public final static Property SchoolName = new Property(13, String.class, "schoolName", false, "SchoolName");
        public final static Property PhotoUrl = new Property(14, String.class, "photoUrl", false, "PhotoUrl");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any this table has used before, so a
        // deleted user's id is not given to a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"User\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"Level\" TEXT NOT NULL ," + // 1: level
                "\"LoginId\" TEXT NOT NULL ," + // 2: loginId
                "\"Name\" TEXT," + // 3: name
                "\"Nickname\" TEXT," + // 4: nickname
                "\"Gender\" TEXT," + // 5: gender
                "\"Birthday\" TEXT," + // 6: birthday
                "\"Organization\" TEXT," + // 7: organization
                "\"Telephone\" TEXT," + // 8: telephone
                "\"MobilePhone\" TEXT," + // 9: mobilePhone
                "\"Address\" TEXT," + // 10: address
                "\"Email\" TEXT," + // 11: email
                "\"Website\" TEXT," + // 12: website
                "\"SchoolName\" TEXT," + // 13: schoolName
                "\"PhotoUrl\" TEXT);"); // 14: photoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"User\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because most fields are optional. Any position skipped below must
        // read NULL, not whatever the reused statement held for the previous User.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so SQLite picks the next id; a set id is written
        // exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check: level and loginId must both be set, because their columns are NOT NULL.
        stmt.bindString(2, entity.getLevel());
        stmt.bindString(3, entity.getLoginId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(8, organization);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(9, telephone);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(10, mobilePhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(13, website);
        }
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(14, schoolName);
        }
 
        // Position 15 is the last column. A field added after it needs the next position in both
        // bindValues overloads, the next offset in both readEntity methods and a matching column
        // in createTable.
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(15, photoUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // This is the Android SQLiteStatement version of the binding above and is kept identical.
        // Android's bindString throws IllegalArgumentException on null, so a User without level or
        // loginId fails at this point.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getLevel());
        stmt.bindString(3, entity.getLoginId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(8, organization);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(9, telephone);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(10, mobilePhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(13, website);
        }
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(14, schoolName);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(15, photoUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads Id from the first of this entity's columns. isNull is checked first so a NULL in
        // that position comes back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor argument order, offset+0 to offset+14; with offset 3,
        // photoUrl comes from column 17. Only level and loginId skip the isNull check, because
        // their columns are NOT NULL.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // level
            cursor.getString(offset + 2), // loginId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organization
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // telephone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobilePhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // website
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // schoolName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // photoUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place from the same columns and replaces every field,
        // including id. A NULL column therefore clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getString(offset + 1));
        entity.setLoginId(cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrganization(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTelephone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobilePhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWebsite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSchoolName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhotoUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite assigned, or the one that was bound. Storing it lets getKey and
        // hasKey treat this User as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for a User that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
