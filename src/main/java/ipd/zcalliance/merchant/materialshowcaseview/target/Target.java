package ipd.zcalliance.merchant.materialshowcaseview.target;

/**
 * What a showcase Shape follows; nothing implements it yet.
 */
public interface Target {
}
