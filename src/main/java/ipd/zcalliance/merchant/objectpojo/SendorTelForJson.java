/*
 * Carries courier details as eight String fields: star, count, brand, cars, courier_mobile,
 * courier_real, lp and courier_id. The fields are public, and each has a getter and setter that
 * read or assign that same field without checks, so direct access and accessor calls can be used
 * interchangeably.
 */
package ipd.zcalliance.merchant.objectpojo;

public class SendorTelForJson {

    public String star;
    public String count;
    public String brand;
    public String cars;
    public String courier_mobile;
    public String courier_real;
    public String lp;
    public String courier_id;

    /**
     * The accessors are not in field declaration order, but each pair still maps one-to-one to the
     * field it names.
     */
    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCourier_id() {
        return courier_id;
    }

    public void setCourier_id(String courier_id) {
        this.courier_id = courier_id;
    }

    public String getCourier_mobile() {
        return courier_mobile;
    }

    public void setCourier_mobile(String courier_mobile) {
        this.courier_mobile = courier_mobile;
    }

    public String getCourier_real() {
        return courier_real;
    }

    public void setCourier_real(String courier_real) {
        this.courier_real = courier_real;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
