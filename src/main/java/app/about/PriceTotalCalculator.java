/*
 * Adds up the prices of all records read from the local database and returns the sum as text with
 * two decimals and a euro sign.
 */
package app.about;

import android.content.Context;
import android.util.Log;

import de.dranotro.freepcgames.sql.DataSource;
import de.dranotro.freepcgames.sql.ModellText;

import java.util.ArrayList;

public class PriceTotalCalculator {
    public Context context;
    public PriceTotalCalculator(Context context){
        this.context = context;
    }
    public String getTotalPrice(){
        float total = 0.0f;
        DataSource source = new DataSource(context);
        try {
            source.open();
            ArrayList<ModellText> modellTextArrayList = source.readModell("_id>0");
            for (int i = 0; i < modellTextArrayList.size(); i++) {
                // Only prices that contain the euro sign and not the word Unknown count; for
                // example "12,99 €" becomes "12.99" and adds 12.99 to the total.
                if(modellTextArrayList.get(i).getPrice().contains("€") && !modellTextArrayList.get(i).getPrice().contains("Unknown")) {
                    total = total + Float.parseFloat(modellTextArrayList.get(i).getPrice().replace(",", ".").replace("€", "").trim());
                }
            }
        }catch (Exception ex){
            // Any failure, including a price that does not parse as a number, stops the loop, and
            // the partial total is still returned.
            Log.e("DATABASE", "Error on database get: "+ex.getMessage());
        }finally {
            source.close();
        }
        // %.02f follows the default locale, so the decimal separator in the result may be a comma.
        return String.format("%.02f", total) + "€";
    }
}
