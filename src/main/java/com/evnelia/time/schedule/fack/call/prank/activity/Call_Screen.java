/*
 * Lets the user pick one of twelve call-screen styles and keeps the choice in the default
 * SharedPreferences. onCreate inflates the layout, binds twelve thumbnails, twelve tick marks and
 * the back button, then reads the stored position and shows the matching tick. Each thumbnail tap
 * writes a gradient palette and the position number 1–12 through ResourceKeyPrefs, plus image
 * resource ids for ten of the styles, and then moves the tick to that thumbnail. The position
 * integer ties the parts together: onClick writes it, getting_prefrence reads it, and show_ticks
 * takes its visibility arguments in the same 1–12 order.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.prefs.ResourceKeyPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelia.time.schedule.fack.call.prank.R;

/**
 * A single listener, this activity, serves all twelve thumbnails and the back button; onClick
 * tells them apart by view id, so any new clickable view needs both a setOnClickListener call and
 * a case in that switch.
 */
public class Call_Screen extends AppCompatActivity implements View.OnClickListener {

    /**
     * The order of these thumbnails matches the position numbers onClick stores, from
     * thumb_android_p8 as 1 to thumb_xiaomi_miui_10 as 12, with oppo as 11.
     */
    public ImageView thumb_android_p8, thumb_android_p9, thumb_huawei_mate_10_pro, thumb_samsung_a50_a70_a80, thumb_samsung_s7_note
            , thumb_samsung_s8, thumb_samsung_s9, thumb_samsung_s10, thumb_samsungs5, thumb_xiaomi_miui_9, oppo, thumb_xiaomi_miui_10;
    public ImageView back_btn;

    /**
     * tick_one through tick_twelve pair with positions 1 through 12, so tick_seven marks the
     * thumb_samsung_s9 style.
     */
    public ImageView tick_one, tick_two, tick_three, tick_four, tick_five, tick_six, tick_seven, tick_eight, tick_nine, tick_ten, tick_eleven, tick_twelve;

    public FrameLayout frameLayout_2;
    /**
     * Stays null until getting_prefrence runs at the end of onCreate; onClick calls edit() on it
     * for every write, so it must be assigned before any tap is handled.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Container handed to AdManager in initlize_components; nothing else in this activity reads
     * it.
     */
    private LinearLayout ads;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initlize_components, because every findViewById there looks up a view
        // in this layout and would find nothing before it is inflated.
        setContentView(R.layout.activity_call__screen);
        // Obtains the FirebaseAnalytics instance for this context; the returned object is not
        // kept.
        FirebaseAnalytics.getInstance(this);
        // Views are bound first so that getting_prefrence, which calls show_ticks, can set
        // visibility on tick fields that are already assigned.
        initlize_components();
        getting_prefrence();
    }

    // Shows the tick on the call screen stored as selected.
    private void getting_prefrence() {
        // The same default preferences file is read here and written in onClick, so a choice made
        // on an earlier visit is seen again on the next onCreate.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // If no value is stored, the default 1 is used, so a first launch shows tick_one; after a
        // tap on the thumb_samsung_s9 thumbnail, which stores 7, reopening the screen shows
        // tick_seven.
        int pos = sharedPreferences.getInt(getResources().getString(R.string.call_screen_position), 1);
        // A stored value outside 1–12 matches no case, so show_ticks is not called and every tick
        // keeps the visibility it was inflated with.
        switch (pos) {
            case 1:
                show_ticks(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case 2:
                show_ticks(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 3:
                show_ticks(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 4:
                show_ticks(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 5:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 6:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            case 7:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 8:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            case 9:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;

            case 10:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;

            case 11:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;

            case 12:
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
        }
    }

    private void initlize_components() {
        // Each lookup returns null if the id is absent from activity_call__screen, and the
        // setOnClickListener calls below would then throw a NullPointerException.
        thumb_android_p8 = findViewById(R.id.thumb_android_p8);
        thumb_android_p9 = findViewById(R.id.thumb_android_p9);
        thumb_huawei_mate_10_pro = findViewById(R.id.thumb_huawei_mate_10_pro);
        thumb_samsung_a50_a70_a80 = findViewById(R.id.thumb_samsung_a50_a70_a80);

        thumb_samsung_s7_note = findViewById(R.id.thumb_samsung_s7_note);
        thumb_samsung_s8 = findViewById(R.id.thumb_samsung_s8);
        thumb_samsung_s9 = findViewById(R.id.thumb_samsung_s9);
        thumb_samsung_s10 = findViewById(R.id.thumb_samsung_s10);
        thumb_samsungs5 = findViewById(R.id.thumb_samsungs5);
        thumb_xiaomi_miui_9 = findViewById(R.id.thumb_xiaomi_miui_9);
        oppo = findViewById(R.id.oppo);
        thumb_xiaomi_miui_10 = findViewById(R.id.thumb_xiaomi_miui_10);
        back_btn = findViewById(R.id.back_btn);

        // Only the ticks' visibility is changed later; they are never given a click listener, so a
        // tap on a tick itself does nothing here.
        tick_one = findViewById(R.id.tick_one);
        tick_two = findViewById(R.id.tick_two);
        tick_three = findViewById(R.id.tick_three);
        tick_four = findViewById(R.id.tick_four);
        tick_five = findViewById(R.id.tick_five);
        tick_six = findViewById(R.id.tick_six);
        tick_seven = findViewById(R.id.tick_seven);
        tick_eight = findViewById(R.id.tick_eight);
        tick_nine = findViewById(R.id.tick_nine);
        tick_ten = findViewById(R.id.tick_ten);
        tick_eleven = findViewById(R.id.tick_eleven);
        tick_twelve = findViewById(R.id.tick_twelve);

        // The ad is requested while the views are being bound, before the stored selection is
        // read.
        ads= findViewById(R.id.ad_layout);
        AdManager.showNativeAdIn(ads, this);



        // Thirteen listeners are registered, for the twelve thumbnails and back_btn, one for each
        // case in onClick's switch.
        thumb_android_p8.setOnClickListener(this);
        thumb_android_p9.setOnClickListener(this);
        thumb_huawei_mate_10_pro.setOnClickListener(this);
        thumb_samsung_a50_a70_a80.setOnClickListener(this);

        thumb_samsung_s7_note.setOnClickListener(this);
        thumb_samsung_s8.setOnClickListener(this);
        thumb_samsung_s9.setOnClickListener(this);
        thumb_samsung_s10.setOnClickListener(this);
        thumb_samsungs5.setOnClickListener(this);
        thumb_xiaomi_miui_9.setOnClickListener(this);
        oppo.setOnClickListener(this);
        thumb_xiaomi_miui_10.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Each style case writes its preferences first and then calls show_ticks, so the tick
        // shown always matches the position just stored.
        switch (view.getId()) {

            // Position 1 writes the three gradient colour strings, the position and a background
            // image id. Like every case here it only overwrites the keys it names, so keys that
            // another style wrote earlier, such as the icon keys, keep their old values.
            case R.id.thumb_android_p8:
                // Each ResourceKeyPrefs call gets its own editor from sharedPreferences.edit() and
                // a key given as a string resource id, not as a literal key.
                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                // This number must match the case in getting_prefrence that shows the same tick,
                // or the tick after a restart would differ from the one shown now.
                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,1);
                // The image is stored as an int resource id, not as a bitmap or file name.
                ResourceKeyPrefs.putInt(this,R.string.background_image_resource ,sharedPreferences.edit(), R.mipmap.bgoreo_npie);

                show_ticks(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            // Position 2 writes the same three colours as position 1 and differs only in its
            // position number and its background image id.
            case R.id.thumb_android_p9:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,2);
                ResourceKeyPrefs.putInt(this,R.string.background_image_resource ,sharedPreferences.edit(), R.mipmap.bg_pie);

                show_ticks(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            // Position 3 writes only the palette and the position: no background image and no icon
            // ids, so those keys keep whatever was last stored.
            case R.id.thumb_huawei_mate_10_pro:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,3);

                show_ticks(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            // Position 4 is the only style with this purple palette, and the first case that
            // writes the eleven call-control icon keys.
            case R.id.thumb_samsung_a50_a70_a80:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#9046ff");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#b751ff");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#4302a4");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,4);
                // The following eleven keys cover the pick, cancel, add call, extra volume,
                // bluetooth, speaker, dial pad, mute, call, message and video images. Positions 4
                // to 8 and 11 write this set, and only position 8 stores a different image for any
                // key in it.
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);

                show_ticks(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            // Position 5 writes the same eleven icon ids as position 4, with the green palette
            // used by positions 1 to 3 in place of the purple one.
            case R.id.thumb_samsung_s7_note:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,5);
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);

                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            // Position 6 writes exactly the same values as position 5 apart from the position
            // number, so the two styles differ only in which tick is shown and in what the stored
            // number selects elsewhere.
            case R.id.thumb_samsung_s8:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,6);
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);
                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            // Position 7 pairs the shared icon set with its own palette of three blue-range colour
            // strings.
            case R.id.thumb_samsung_s9:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#00fcff");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#51c0ff");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#0083e8");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,7);
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);


                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;

            // Position 8 has its own palette and differs from the shared icon set in two keys:
            // mute_active_pref gets mute_s10 and message_imageview_pref gets message_back_s10.
            case R.id.thumb_samsung_s10:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#ff8421");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#ff9b51");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#bb5707");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,8);
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_s10);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s10);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);

                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;


            // Position 9 writes only the palette and the position, like position 3, and leaves all
            // image keys as they were.
            case R.id.thumb_samsungs5:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,9);

                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;

            // Position 10 writes a separate set of keys prefixed xiomi_ and new_xiomi_, plus
            // textview_color_code_pref, and none of the plain icon keys, so the plain keys keep
            // whatever another style stored.
            case R.id.thumb_xiaomi_miui_9:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_bg_image_pref,sharedPreferences.edit(),R.mipmap.bg_xiaomi_miui_9);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.accept_call_xiaomi_miui);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.reject_call__call_xiaomi_miui);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_xiaomi_miui_9);
                // The key names here differ from the images stored under them:
                // xiomi_extra_volume_pref receives a hold image, xiomi_speaker_pref a
                // view-contacts image and xiomi_dial_pad_pref a recording image, while the speaker
                // and keypad images go under the new_ keys. Readers of these keys get the stored
                // image, whatever the key name says.
                ResourceKeyPrefs.putInt(this,R.string.xiomi_extra_volume_pref,sharedPreferences.edit(),R.mipmap.hold_active_xiaomi_miui_9);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_speaker_pref,sharedPreferences.edit(),R.mipmap.view_contacts_xiaomi_miui_9);
                ResourceKeyPrefs.putInt(this,R.string.new_xiomi_speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_xiaomi_miui_9);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.recording_active_xiaomi_miui_9);
                ResourceKeyPrefs.putInt(this,R.string.new_xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_xiaomi_miui_9);
                // Mute, call, message and video reuse the same images as the shared icon set,
                // stored here under the xiomi_ keys.
                ResourceKeyPrefs.putInt(this,R.string.xiomi_mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_notes_imageview_pref,sharedPreferences.edit(),R.mipmap.note_active_xiaomi_miui_9);
                // MIUI 9 passes Color.WHITE for textview_color_code_pref, MIUI 10 Color.BLACK.
                // These are the only two cases that write this key.
                ResourceKeyPrefs.putInt(this,R.string.textview_color_code_pref,sharedPreferences.edit(), Color.WHITE);


                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;

            // Position 11 uses the same string for the start and end colours, with a darker value
            // between them, and the same eleven icon ids as positions 4 to 7.
            case R.id.oppo:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#6B945B");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#547946");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#6B945B");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,11);
                ResourceKeyPrefs.putInt(this,R.string.pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.pick_call);
                ResourceKeyPrefs.putInt(this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.cancel_call);
                ResourceKeyPrefs.putInt(this,R.string.add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.extra_volume_pref,sharedPreferences.edit(),R.mipmap.extra_volume_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.bluetooth_pref,sharedPreferences.edit(),R.mipmap.bluetooth_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.mute_active_pref,sharedPreferences.edit(),R.mipmap.mute_active_s8);
                ResourceKeyPrefs.putInt(this,R.string.call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);

                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;

            // Position 12 writes the same xiomi_ and new_xiomi_ keys as position 10, with MIUI 10
            // images in place of MIUI 9 ones, except for the accept, reject, call, message and
            // video images, which both cases share.
            case R.id.thumb_xiaomi_miui_10:

                ResourceKeyPrefs.putString(this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                ResourceKeyPrefs.putString(this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                ResourceKeyPrefs.putString(this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");

                ResourceKeyPrefs.putInt(this,R.string.call_screen_position ,sharedPreferences.edit() ,12);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_bg_image_pref,sharedPreferences.edit(),R.mipmap.bg_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_pick_call_imageview_pref,sharedPreferences.edit(),R.mipmap.accept_call_xiaomi_miui);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_cancel_call_imageview_pref,sharedPreferences.edit(),R.mipmap.reject_call__call_xiaomi_miui);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_add_call_imagview_pref,sharedPreferences.edit(),R.mipmap.add_call_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_extra_volume_pref,sharedPreferences.edit(),R.mipmap.hold_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_speaker_pref,sharedPreferences.edit(),R.mipmap.view_contacts_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.new_xiomi_speaker_pref,sharedPreferences.edit(),R.mipmap.speaker_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.recording_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.new_xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_xiaomi_miui_10);
                // The mute key holds a silent image for this style, whereas position 10 stores
                // mute_active_s8 here.
                ResourceKeyPrefs.putInt(this,R.string.xiomi_mute_active_pref,sharedPreferences.edit(),R.mipmap.silent_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_call_imageview_pref,sharedPreferences.edit(),R.mipmap.audio_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_message_imageview_pref,sharedPreferences.edit(),R.mipmap.message_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_video_imageview_pref,sharedPreferences.edit(),R.mipmap.video_call_back_s8);
                ResourceKeyPrefs.putInt(this,R.string.xiomi_notes_imageview_pref,sharedPreferences.edit(),R.mipmap.note_active_xiaomi_miui_10);
                ResourceKeyPrefs.putInt(this,R.string.textview_color_code_pref,sharedPreferences.edit(), Color.BLACK);


                show_ticks(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;


            // back_btn goes through onBackPressed, so the on-screen button and the system back key
            // take the same path out of the activity.
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Arguments are View visibility values in tick order. Every caller passes exactly one
     * View.VISIBLE, at the index equal to the position, and View.GONE for the others. A thirteenth
     * screen needs a new parameter here and a change to every call.
     */
    private void show_ticks(int one, int two, int three, int four, int five, int six, int seven, int eight, int nine, int ten, int eleven, int twelve) {
        // The arguments are passed straight to setVisibility in order, with no checks, so a call
        // with two View.VISIBLE values would show two ticks at once.
        tick_one.setVisibility(one);
        tick_two.setVisibility(two);
        tick_three.setVisibility(three);
        tick_four.setVisibility(four);
        tick_five.setVisibility(five);
        tick_six.setVisibility(six);
        tick_seven.setVisibility(seven);
        tick_eight.setVisibility(eight);
        tick_nine.setVisibility(nine);
        tick_ten.setVisibility(ten);
        tick_eleven.setVisibility(eleven);
        tick_twelve.setVisibility(twelve);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press, and finish() then closes this activity. Nothing
        // is written to preferences on the way out; each tap has already stored its choice.
        super.onBackPressed();
        finish();
    }
}
