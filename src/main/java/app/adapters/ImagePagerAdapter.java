/*
 * Pages through an array of image URLs, with one zoomable image view per page loaded by Picasso.
 * instantiateItem builds and attaches the view and returns it as the page key, isViewFromObject
 * matches a page by identity, and destroyItem detaches that same view.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public String[] imageUrls;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Create a new ImageView for each image URL and add it to the container
        com.jsibbold.zoomage.ZoomageView imageView = new com.jsibbold.zoomage.ZoomageView(context);
        // A null callback means load success or failure is never reported back.
        Picasso.get().load(imageUrls[position]).into(imageView, null);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the ImageView from the container
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
