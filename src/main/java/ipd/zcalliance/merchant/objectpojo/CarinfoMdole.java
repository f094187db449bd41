/*
 * Holds a flag string, a CartModle and an ord string. The fields are private, so they can only be
 * reached through the plain getters and setters, which assign without checks.
 */
package ipd.zcalliance.merchant.objectpojo;

public class CarinfoMdole {
     private String flag;
    private CartModle cars;
    private String ord;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public CartModle getCars() {
        return cars;
    }

    public void setCars(CartModle cars) {
        this.cars = cars;
    }

    public String getOrd() {
        return ord;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }
}
