/*
 * Declares the custom permission name used for JPush message delivery.
 */
package ipd.zcalliance.merchant;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "ipd.zcalliance.merchant.permission.JPUSH_MESSAGE";
    }
}
