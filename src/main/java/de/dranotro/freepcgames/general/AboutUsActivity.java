/*
 * Shows the about screen and wires its three kinds of controls in onCreate. The back arrow starts
 * MainActivity. The premium card opens a dialog whose text gets the total from premiumSavings
 * appended. Each of the seven link views opens the URL at the same index in socialUrls.
 * premiumSavings is created once per onCreate and is read again each time the dialog opens.
 * linkViews and socialUrls are parallel arrays, so a change to one must be mirrored in the other.
 */
package de.dranotro.freepcgames.general;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.about.DialogCancelListener;
import app.about.GetPremiumListener;
import app.about.PriceTotalCalculator;

import androidx.appcompat.app.AppCompatActivity;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.sql.DataSource;

public class AboutUsActivity extends AppCompatActivity {

    public PriceTotalCalculator premiumSavings; // zum errechnen der Ersparnis;
    public CardView buyPremiumCard;

    // Social Links
    public View[] linkViews = new View[7];
    /**
     * Parallel to linkViews: clicking linkViews[i] opens socialUrls[i], so both arrays must keep
     * the same length (7) and the same order.
     */
    public String[] socialUrls = new String[]{"https://www.instagram.com/sampleuser/",
            "https://discord.gg/sampleinvite", "https://twitter.com/sampleuser", "https://www.facebook.com/sampleuser/",
            "https://sampleuser.tumblr.com/", "https://www.youtube.com/channel/sampleuser", "https://www.patreon.com/sampleuser"};

    public ImageView backToMainButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Social Links
        linkViews[0] = findViewById(R.id.instaView);
        linkViews[1] = findViewById(R.id.discordView);
        linkViews[2] = findViewById(R.id.twitterView);
        linkViews[3] = findViewById(R.id.facebookView);
        linkViews[4] = findViewById(R.id.tumblrView);
        linkViews[5] = findViewById(R.id.youtubeView);
        // The seventh slot is rentAServerCard, which the loop below pairs with socialUrls[6].
        linkViews[6] = findViewById(R.id.rentAServerCard);

        buyPremiumCard = findViewById(R.id.buyPremiumCard);

        // zurück zum Main
        backToMainButton = findViewById(R.id.backToMainButton);
        backToMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK is needed because startActivity is called on the application context,
                // not on the activity.
                startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(startMainActivity);
            }
        });


        // Premium
        premiumSavings = new PriceTotalCalculator(getApplicationContext());
        buyPremiumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is inflated on every click, so the total is appended only once
                // per dialog and no listeners carry over.
                Dialog getPremiumDialog = new Dialog(AboutUsActivity.this);
                getPremiumDialog.setContentView(R.layout.getpremium);
                Button premiumButton = getPremiumDialog.findViewById(R.id.getPremium);
                Button cancelButton = getPremiumDialog.findViewById(R.id.cancelGetPremium);
                TextView weHelpedTV = getPremiumDialog.findViewById(R.id.weHelpedToSave);

                try {
                    // Appends the total to the text the layout already holds, separated by one
                    // space, e.g. "text" + " " + total.
                    String textString = weHelpedTV.getText().toString().trim() + " " + premiumSavings.getTotalPrice();
                    weHelpedTV.setText(textString);
                } catch (Exception e) {
                    DataSource startFrisch = new DataSource(getApplicationContext());
                    startFrisch.open();
                    startFrisch.clearDatabase();
                    startFrisch.close();
                }

                premiumButton.setOnClickListener(new GetPremiumListener(AboutUsActivity.this));
                cancelButton.setOnClickListener(new DialogCancelListener(AboutUsActivity.this, getPremiumDialog));

                // A transparent window background lets only the shape drawn by the layout show.
                getPremiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getPremiumDialog.setCancelable(true);
                getPremiumDialog.setCanceledOnTouchOutside(true);
                getPremiumDialog.show();
            }
        });


        // Insta, Discord, Twitter, Facebook, Tumblr, Youtube, Patreon
        for (int position = 0; position < linkViews.length; position++) {
            // The anonymous listener can only capture an effectively final variable, and position
            // changes on each pass, so each listener keeps its own copy.
            final int index = position;
            linkViews[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(socialUrls[index]));
                    startActivity(browserIntent);
                }
            });
        }
    }
}
