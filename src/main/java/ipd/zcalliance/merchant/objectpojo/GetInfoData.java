/*
 * Holds an error string and a nested user profile. Within the profile, type is an int and every
 * other field is a String, including the six card0–card5 slots.
 */
package ipd.zcalliance.merchant.objectpojo;

public class GetInfoData {
    public String error;

    public user user;
    public class user
    {
        public String name;
        public String address;
        public String c_address;
        public String idcard;
        public String mobile;
        public String market;
        public int type;
        public String real;
        public String card0;
        public String card1;
        public String card2;
        public String card3;
        public String card4;
        public String card5;

    }
}
