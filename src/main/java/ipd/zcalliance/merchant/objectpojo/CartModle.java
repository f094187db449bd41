package ipd.zcalliance.merchant.objectpojo;

/**
 * The cart entry that CarinfoMdole carries; nothing reads its contents yet.
 */
public class CartModle {
}
