package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import c.i.b.t;

public class ImagePagerAdapter extends b.d0.a.a_2 {

    public Context context;
    public String[] imageUrls;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object e(ViewGroup container, int position) {
        // Create a new ImageView for each image URL and add it to the container
        c.f.a.b_2 imageView = new c.f.a.b_2(context);
        t.d().e(imageUrls[position]).a(imageView, null);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Remove the ImageView from the container
        container.removeView((View) object);
    }

    @Override
    public int c() {
        return imageUrls.length;
    }

    @Override
    public boolean f(View view, Object object) {
        return view == object;
    }
}
