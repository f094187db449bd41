/*
 * Saves a user id, store name and type into the private "user" preferences file of the given
 * activity, and reads or deletes the id; each call opens the file again.
 */
package ipd.zcalliance.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SaveUserId {
    private Activity mActivity;
    /**
     * Serves as both the preferences file name and the key for the id.
     */
    private static final String ADDRESS = "user";

    public SaveUserId(Activity mActivity){
        this.mActivity = mActivity;
    }

    public void saveUid(String uid, String store_name, String type){
        SharedPreferences shared = mActivity.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(ADDRESS, uid);
        editor.putString("store_name",store_name);
        editor.putString("type",type);
        // commit() writes to disk on the calling thread before returning.
        editor.commit();
    }

    public void removeUid(String uid){
        SharedPreferences shared = mActivity.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Only the id entry is cleared; store name and type stay stored.
        editor.remove(ADDRESS);
        editor.commit();
    }

    public String getUid(){
        SharedPreferences shared = mActivity.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        // Yields an empty string when no id is stored.
        String uid = shared.getString(ADDRESS, "");
        return uid;
    }
}
