// Stand-in for the base library com.leo.afbaselibrary (not served): holds the three RSA parameters the app hands over (none are shipped).
package com.leo.afbaselibrary.nets.crypt;

public class RSAEncrypt {

    private static String paramA;
    private static String paramB;
    private static String paramC;

    public static void init(String a, String b, String c) {
        paramA = a;
        paramB = b;
        paramC = c;
    }
}
