package com.velnedor.thirdpartylogin;

/**
 * Request codes kept here must differ from one another so results can be told apart.
 */
public class ConstantsUtil {

    // user define request code
    public static final int GOOGLE_LOGIN = 999;
}
