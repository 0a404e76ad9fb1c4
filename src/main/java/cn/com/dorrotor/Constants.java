/*
 * Holds the start URL that the splash screen hands to the web screen.
 */
package cn.com.dorrotor;

public class Constants {
    public static String MAIN_URL = "http://ap.portal.example/?download=1";
}
