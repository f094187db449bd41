/*
 * Wraps an error string and a list of ShopTypeForJson categories, reachable only through the plain
 * getters and setters.
 */
package ipd.zcalliance.merchant.objectpojo;

import java.util.List;

public class TypeModle {
    private String error;
    private List<ShopTypeForJson> types;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ShopTypeForJson> getTypes() {
        return types;
    }

    public void setTypes(List<ShopTypeForJson> types) {
        this.types = types;
    }
}
