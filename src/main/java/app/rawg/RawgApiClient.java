/*
 * Looks up a game by name through a web API whose base address comes from preferences, and reads
 * single fields out of the returned JSON objects.
 */
package app.rawg;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RawgApiClient {
    public Context context;
    public RawgApiClient(Context context){
        this.context = context;
    }


    /**
     * The name is trimmed, spaces become dashes, it is uppercased, and colons, commas and dots are
     * dropped, so " My game: Part 2. " becomes MY-GAME-PART-2 before it is URL-encoded.
     */
    public JSONObject searchGame(String name){
        name = name.trim();
        name = name.replace(" ","-");
        name = name.toUpperCase();
        name = name.replace(":","");
        name = name.replace(",","");
        name = name.replace(".","");
        Log.e("NAME", name);
        String link = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getString("rawgApiUrl", "https://api.rawg.io") + "/api/games?key=YOUR_RAWG_API_KEY&search="+Uri.encode(name);
        // log the request without the API key
        Log.i("LINK", link.replace("key=YOUR_RAWG_API_KEY", "key=***"));
        HttpGetTask search = new HttpGetTask();
        JSONObject jsonObject = null;
        try {
            // get() waits for the task's result, and any failure, including a response that is not
            // JSON, makes the method return null.
            String response = search.execute(link).get();
            jsonObject = new JSONObject(response);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * These getters throw JSONException when the key is missing or its value cannot be converted.
     */
    public int getPlaytime(JSONObject game) throws JSONException {
        return game.getInt("playtime");
    }

    public String getMetacritic(JSONObject game) throws JSONException {
        return game.getString("metacritic");
    }

    public String getRating(JSONObject game) throws JSONException {
        return String.valueOf(game.getDouble("rating"));
    }
}
