/*
 * Holds the runtime logging switch that Logger reads, plus fixed settings.
 */
package symeto.appdataanalysis.util;

public class Config {

    public static boolean logEnabled = true;


    public static final boolean ENABLED = true;


    public static final String PREFERRED_APN_URI = "content://telephony/carriers/preferapn";
}
