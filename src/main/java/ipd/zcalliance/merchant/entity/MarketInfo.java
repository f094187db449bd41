package ipd.zcalliance.merchant.entity;

/**
 * Markets as the server sends them.
 */
public class MarketInfo {

    public static class Market {
        public String name;

        public String getName() {
            return name;
        }
    }
}
