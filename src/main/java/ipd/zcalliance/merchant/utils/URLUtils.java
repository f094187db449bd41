/*
 * Holds the base server URL as a public, reassignable static field.
 */
package ipd.zcalliance.merchant.utils;

public class URLUtils {
    public static String Url = "http://203.0.113.10:8080/";
}
