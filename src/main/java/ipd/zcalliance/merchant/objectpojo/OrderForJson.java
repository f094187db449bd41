/*
 * Holds an order list result: an error string, a count string and a list of orders, each with its
 * own list of product lines. All three levels implement Parcelable, so the whole tree can pass
 * through a Parcel. Each level writes its strings first and its nested list last, and its Parcel
 * constructor reads them back in that same sequence. A Parcel carries no field names, so changing
 * the order of any write without the matching read shifts every later value into the wrong field.
 */
package ipd.zcalliance.merchant.objectpojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderForJson implements Parcelable {
    public String error;
    public List<Order> order;
    public String count;

    /**
     * All three levels return 0 here because none of their fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads error, then count, then the order list, mirroring writeToParcel. A list written as
     * null comes back as null rather than empty, because writeTypedList records null as length -1.
     */
    public OrderForJson(Parcel in) {
        error = in.readString();
        count = in.readString();
        order = in.createTypedArrayList(Order.CREATOR);
    }


    /**
     * Parcel finds this public static field by the name CREATOR to rebuild an OrderForJson.
     * newArray only allocates an array of the requested size with every slot null.
     */
    public static final Creator<OrderForJson> CREATOR = new Creator<OrderForJson>() {
        @Override
        public OrderForJson createFromParcel(Parcel source) {
            return new OrderForJson(source);
        }

        @Override
        public OrderForJson[] newArray(int size) {
            return new OrderForJson[size];
        }
    };

    /**
     * Writes error and count before the list, so the constructor's two readString calls meet them
     * first; writeTypedList hands each element to Order.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeString(count);
        dest.writeTypedList(order);
    }

    /**
     * Declared static so it can hold its own static CREATOR and be built from a Parcel without an
     * enclosing OrderForJson. Every scalar, including total, fare and num, is kept as a String.
     */
    public static class Order implements Parcelable {
        public String time;
        public String serial;
        public String total;
        public String fare;
        public String state;
        public String pay;
        public String num;
        public String id;
        public String node;
        public String snm;
        public String smo;
        public String enm;
        public String emo;
        public String ead;
        public String sad;
        public String sendor;
        public String sendorTel;
        /**
         * Product lines of this order. They go into the Parcel after all seventeen strings and are
         * rebuilt through Prod.CREATOR.
         */
        public List<Prod> prod;

        /**
         * Each readString takes the next value written, so this order must match writeToParcel
         * field for field, from time through sendorTel, then prod.
         */
        protected Order(Parcel in) {
            time = in.readString();
            serial = in.readString();
            total = in.readString();
            fare = in.readString();
            state = in.readString();
            pay = in.readString();
            num = in.readString();
            id = in.readString();
            node = in.readString();
            snm = in.readString();
            smo = in.readString();
            enm = in.readString();
            emo = in.readString();
            ead = in.readString();
            sad = in.readString();
            sendor = in.readString();
            sendorTel = in.readString();
            prod = in.createTypedArrayList(Prod.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by OrderForJson's createTypedArrayList to build each Order in turn from the shared
         * Parcel.
         */
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel source) {
                return new Order(source);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(serial);
            dest.writeString(total);
            dest.writeString(fare);
            dest.writeString(state);
            dest.writeString(pay);
            dest.writeString(num);
            dest.writeString(id);
            dest.writeString(node);
            dest.writeString(snm);
            dest.writeString(smo);
            dest.writeString(enm);
            dest.writeString(emo);
            dest.writeString(ead);
            dest.writeString(sad);
            dest.writeString(sendor);
            dest.writeString(sendorTel);
            // Must stay after the seventeen strings to match the constructor.
            dest.writeTypedList(prod);
        }

        /**
         * Leaf of the tree: seven strings and no nested list, so its Parcel layout is just those
         * strings in field order.
         */
        public static class Prod implements Parcelable {
            public String id;
            public String img;
            public String name;
            public String price;
            public String unit;
            public String num;
            public String numb;

            /**
             * Reads the seven strings in the same sequence writeToParcel writes them, id first and
             * numb last. Adding a field means inserting it at the same position in both methods.
             */
            protected Prod(Parcel in) {
                id = in.readString();
                img = in.readString();
                name = in.readString();
                price = in.readString();
                unit = in.readString();
                num = in.readString();
                numb = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by Order's constructor through createTypedArrayList to rebuild each product
             * line.
             */
            public static final Creator<Prod> CREATOR = new Creator<Prod>() {
                @Override
                public Prod createFromParcel(Parcel source) {
                    return new Prod(source);
                }

                @Override
                public Prod[] newArray(int size) {
                    return new Prod[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(img);
                dest.writeString(name);
                dest.writeString(price);
                dest.writeString(unit);
                dest.writeString(num);
                dest.writeString(numb);
            }
        }
    }
}
