/*
 * ViewPager adapter that builds one page per banner. Each page is inflated, its image is loaded
 * with Glide, a click on it reports the position and banner to the listener, and the page is added
 * to the container. The page view itself is the key object handed back to ViewPager. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;
import java.util.Objects;

import app.model.AppResponse.BannerItem;

public final class BannerPagerAdapter extends PagerAdapter {
    /**
     * Indexed by page position; its size is the page count.
     */
    public ArrayList<BannerItem> banners;
    public Context context;
    public OnBannerItemClickListener listener;

    public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners, OnBannerItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * The page object returned by instantiateItem is the inflated view itself, so identity is the
     * match.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the banner layout's root to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the page is added to the container explicitly below.
        View viewItem = layoutInflater.inflate(R.layout.row_more_app_banner_item,
                container, false);

        final BannerItem banner = banners.get(position);
        ImageView bannerView = viewItem.findViewById(R.id.ivBanner);
        // A null banner throws NullPointerException here, after the view is inflated but before it
        // is added to the container.
        Objects.requireNonNull(banner);
        com.bumptech.glide.Glide.with(context)
                .load(banner.getBannerImage())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(bannerView);
        // Clips the image to the view's outline, which by default follows its background shape.
        bannerView.setClipToOutline(true);

        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and banner are the ones captured when this page was instantiated.
                listener.onBannerItemClick(position, banner);
            }
        });
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(viewItem);

        return viewItem;
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position, BannerItem banner);
    }
}
