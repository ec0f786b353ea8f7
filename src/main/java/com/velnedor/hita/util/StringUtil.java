/*
 * Substitutes values into markers of the form %@name@, walking the text once character by
 * character; a marker whose name has no value vanishes and text outside markers is copied as is.
 */
package com.velnedor.hita.util;

import java.util.HashMap;
import java.util.Map;

public class StringUtil {

    /**
     * 將字串中 %@名稱@ 形式的參數替換成對應的值
     */
    public static String replaceParamValue(String sourceStr, String[][] replaceArr) {
        //判斷有沒有資料，如果沒資料就回傳空字串不做任何處理
        if (null == sourceStr || sourceStr.length() < 1) {
            return "";
        }
        if (null == replaceArr || replaceArr.length < 1) {
            return sourceStr;
        }

        //取得每個字元分開存入字元的陣列
        char[] charAry = sourceStr.toCharArray();

        // For rows {"n","A"} and {"n","B"} the map keeps A, because a later duplicate name is
        // skipped.
        Map<String, String> replaceMap = new HashMap<String, String>();
        for (String[] obj : replaceArr) {
            if (!replaceMap.containsKey(obj[0]))
                replaceMap.put(obj[0], obj[1]);
        }

        //公式替換後要回傳的字串
        StringBuffer sb = new StringBuffer();
        //公式字串
        StringBuffer sbP = null;
        boolean bNowIsName = false;   //現在是不是在公式裡面
        boolean bNowIsIndex = false;  //前一個字元是不是%
        //將字串回傳，如果符合公式就置換成對應的資料
        for (Character ch : charAry) {
            //如果是@的話
            if (ch == '@') {
                // An @ opens a marker only directly after a %; a lone @, as in "a@b", falls
                // through to the else branch and is copied.
                if (bNowIsIndex) {
                    //前一個字元是%，則開始公式
                    sbP = new StringBuffer();
                    bNowIsName = true;
                    bNowIsIndex = false;
                    continue;
                }
                if (bNowIsName) {
                    //目前在公式裡面，則結束公式
                    //看有沒有對應的資料
                    if (replaceMap.containsKey(sbP.toString())) {
                        //有的話那就更換資料後放入回傳字串中
                        String value = replaceMap.get(sbP.toString());
                        // Example: "Hi %@user@!" with user mapped to guest gives "Hi guest!".
                        sb.append(value);
                    }
                    sbP = null;
                    bNowIsName = false;
                    //結束這輪
                    continue;
                }
            }

            //就開始判斷現在是在公式裡面還是一般狀態
            if (bNowIsName) {
                //如果是公式，就將文字放入公式裡面
                sbP.append(ch);
            } else if (ch == '%') {
                //連續遇到%，則把前一個%放進回傳字串
                if (bNowIsIndex) {
                    sb.append('%');
                }

                //先記住%，看下一個字元是不是@
                bNowIsIndex = true;
            } else {
                //前一個%後面不是@，則把%放回回傳字串
                if (bNowIsIndex) {
                    // A % followed by anything other than @ or another % is written back before
                    // that character, so "5%x" stays "5%x".
                    sb.append('%');
                    bNowIsIndex = false;
                }

                //該字元也放進回傳字串中
                sb.append(ch);
            }
        }//for

        //結尾還留著未處理的%或未結束的公式，原樣放回回傳字串
        if (bNowIsIndex) {
            // A % as the last character is still pending when the loop ends, so "100%" keeps its
            // sign here.
            sb.append('%');
        }
        if (bNowIsName) {
            sb.append("%@").append(sbP);
        }

        sourceStr = sb.toString();

        return sourceStr;
    }

}
