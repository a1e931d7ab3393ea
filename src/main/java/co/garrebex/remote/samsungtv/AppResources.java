/*
 * Maps symbolic resource names to the integer identifiers the Android resource system uses, with
 * one nested holder class per resource kind. Callers read a field such as
 * AppResources.string.app_name and pass the int to platform lookups such as getString,
 * getDrawable, inflate or findViewById, which resolve it to the packaged value. No state exists
 * beyond these static ints, and nothing has to be called in any order, because class
 * initialization assigns every field before its first read. Within every group the values rise in
 * the same order as the names sort, with upper-case before lower-case, but they are not
 * contiguous. Each number must equal the identifier the packaged resource table gives that name,
 * so a value changes only together with that table.
 */
package co.garrebex.remote.samsungtv;

/**
 * Final, with a private constructor, so it acts purely as a namespace; the lower-case nested class
 * names match the Android resource type keywords, so a reference reads
 * AppResources.drawable.ic_home in the same shape as the usual generated R class.
 */
public final class AppResources {
    /**
     * Blocks instantiation; every member is static, so an instance would carry nothing.
     */
    private AppResources() {}

    /**
     * Every color ID shares the 0x7f06 high half and differs only in the low half; the values jump
     * (0x7f060001 is followed by 0x7f06003a for black), so one color ID can never be derived from
     * another by adding an offset.
     */
    public static final class color {
        private color() {}
        /**
         * These fields are static but not final, so the compiler does not inline them: each use
         * reads the field at run time, and they cannot appear as case labels in a switch, which
         * needs constant expressions, so branching on these IDs has to use if/else chains. Any
         * assignment to a field would redirect every later lookup that reads it, so nothing should
         * write to them.
         */
        public static int Color111 = 0x7f060000;
        public static int ColorTransparent = 0x7f060001;
        public static int black = 0x7f06003a;
        /**
         * The numeric suffix is not the step between IDs: purple_200, purple_500 and purple_700
         * run 0x7f0603e9, 0x7f0603ea, 0x7f0603eb, so purple_500 is purple_200 + 1, not + 300;
         * teal_200 and teal_700 are likewise one apart.
         */
        public static int purple_200 = 0x7f0603e9;
        public static int purple_500 = 0x7f0603ea;
        public static int purple_700 = 0x7f0603eb;
        public static int teal_200 = 0x7f060402;
        public static int teal_700 = 0x7f060403;
        public static int white = 0x7f060417;
    }

    /**
     * Every drawable ID here starts with 0x7f08. State variants such as
     * bg_button_off/bg_button_on, bg_ok/bg_ok_select and ic_auto_off/ic_auto_on are separate
     * resources with their own IDs, so code that shows a toggle must pick between two fields
     * rather than set a state on one.
     */
    public static final class drawable {
        private drawable() {}
        public static int ad_rounded_corners_shape = 0x7f0800d4;
        public static int audio_default = 0x7f08010c;
        public static int banner_sub = 0x7f08010f;
        public static int bg_allow = 0x7f080110;
        public static int bg_art = 0x7f080111;
        public static int bg_art_select = 0x7f080112;
        public static int bg_button_off = 0x7f080113;
        public static int bg_button_on = 0x7f080114;
        public static int bg_button_toggle = 0x7f080115;
        public static int bg_close_ads = 0x7f080116;
        public static int bg_diamond = 0x7f080117;
        /**
         * The six direction backgrounds run without a gap from 0x7f080118 (default) to 0x7f08011d
         * (up), but in alphabetical order (default, down, left, ok, right, up), not spatial order;
         * a direction index added to bg_direction_default gives, for example, index 1 = down and
         * index 5 = up, which matches nothing but that sort, so map each direction to its field by
         * name.
         */
        public static int bg_direction_default = 0x7f080118;
        public static int bg_direction_down = 0x7f080119;
        public static int bg_direction_left = 0x7f08011a;
        public static int bg_direction_ok = 0x7f08011b;
        public static int bg_direction_right = 0x7f08011c;
        public static int bg_direction_up = 0x7f08011d;
        public static int bg_intro_subs = 0x7f08011e;
        public static int bg_item_setting = 0x7f08011f;
        public static int bg_large_button_off = 0x7f080120;
        public static int bg_large_button_on = 0x7f080121;
        public static int bg_long_button_off = 0x7f080122;
        public static int bg_long_button_on = 0x7f080123;
        public static int bg_long_ch = 0x7f080124;
        public static int bg_long_vol = 0x7f080125;
        public static int bg_long_vol_down = 0x7f080126;
        public static int bg_long_vol_up = 0x7f080127;
        public static int bg_ok = 0x7f080128;
        public static int bg_ok_select = 0x7f080129;
        public static int bg_point_1_lg = 0x7f08012a;
        public static int bg_point_2_lg = 0x7f08012b;
        public static int bg_point_3_lg = 0x7f08012c;
        public static int bg_point_4_lg = 0x7f08012d;
        public static int bg_power_lg = 0x7f08012e;
        public static int bg_setting_gosubs = 0x7f08012f;
        public static int bg_splash = 0x7f080130;
        public static int bg_trackpad = 0x7f080131;
        public static int bg_vol = 0x7f080132;
        public static int bg_vol_down = 0x7f080133;
        public static int bg_vol_up = 0x7f080134;
        public static int bg_widget_pre = 0x7f080135;
        public static int bg_widget_pre_down = 0x7f080136;
        public static int bg_widget_pre_up = 0x7f080137;
        public static int bg_widget_vol = 0x7f080138;
        public static int bg_widget_vol_down = 0x7f080139;
        public static int bg_widget_vol_up = 0x7f08013a;
        /**
         * Fourteen flag drawables fill 0x7f080286 to 0x7f080293 with none skipped. Their names do
         * not line up word for word with the fourteen language strings (flag_usa against
         * english_en, flag_china against chinese_cn), and the positions differ too: flag_usa is
         * last here while english_en is third among the language strings, so two parallel arrays
         * built from each sorted group would pair the wrong flag and language.
         */
        public static int flag_arabic = 0x7f080286;
        public static int flag_china = 0x7f080287;
        public static int flag_france = 0x7f080288;
        public static int flag_germany = 0x7f080289;
        public static int flag_india = 0x7f08028a;
        public static int flag_italy = 0x7f08028b;
        public static int flag_japan = 0x7f08028c;
        public static int flag_korea = 0x7f08028d;
        public static int flag_poland = 0x7f08028e;
        public static int flag_portugal = 0x7f08028f;
        public static int flag_russia = 0x7f080290;
        public static int flag_spain = 0x7f080291;
        public static int flag_turkey = 0x7f080292;
        public static int flag_usa = 0x7f080293;
        public static int gnt_rounded_corners_shape = 0x7f0802b2;
        public static int ic_3d = 0x7f0802d2;
        public static int ic_app = 0x7f0802d3;
        public static int ic_auto_off = 0x7f0802d8;
        public static int ic_auto_on = 0x7f0802d9;
        public static int ic_back = 0x7f0802da;
        public static int ic_browser = 0x7f0802db;
        public static int ic_cast = 0x7f0802e2;
        public static int ic_ch_down = 0x7f0802e3;
        public static int ic_ch_list = 0x7f0802e4;
        public static int ic_ch_up = 0x7f0802e5;
        public static int ic_change_language = 0x7f0802e6;
        public static int ic_channel = 0x7f0802e7;
        public static int ic_channel_connect = 0x7f0802e8;
        public static int ic_channel_default = 0x7f0802e9;
        public static int ic_channel_outlinestar = 0x7f0802ea;
        public static int ic_channel_sample = 0x7f0802eb;
        public static int ic_channel_star = 0x7f0802ec;
        public static int ic_check = 0x7f0802ed;
        public static int ic_checkbox = 0x7f0802ee;
        public static int ic_checkbox_filled = 0x7f0802ef;
        public static int ic_close = 0x7f0802f3;
        public static int ic_close_introsubs = 0x7f0802f4;
        public static int ic_crown = 0x7f0802f5;
        public static int ic_dialog_limit_default = 0x7f0802f8;
        public static int ic_diamond = 0x7f0802f9;
        public static int ic_diamond_subs = 0x7f0802fa;
        public static int ic_direction = 0x7f0802fb;
        public static int ic_discover_wifi = 0x7f0802fc;
        public static int ic_divider_intro_sub = 0x7f0802fd;
        public static int ic_down = 0x7f0802fe;
        public static int ic_empty = 0x7f0802ff;
        public static int ic_exit = 0x7f080300;
        public static int ic_fire_tv = 0x7f080301;
        public static int ic_guide = 0x7f080322;
        public static int ic_hd_streaming = 0x7f080323;
        public static int ic_headder_subs = 0x7f080324;
        public static int ic_home = 0x7f080325;
        public static int ic_image = 0x7f080326;
        public static int ic_image_search = 0x7f080327;
        public static int ic_info = 0x7f080328;
        public static int ic_input = 0x7f080329;
        public static int ic_iptv = 0x7f08032a;
        public static int ic_keyboard = 0x7f08032b;
        public static int ic_language = 0x7f08032d;
        /**
         * The same two names reappear under mipmap with other values (0x7f100001 and 0x7f100002
         * against 0x7f08032e and 0x7f08032f here); only the enclosing class says which resource is
         * meant, so passing the drawable ID where the mipmap one is expected loads a different
         * resource.
         */
        public static int ic_launcher_background = 0x7f08032e;
        public static int ic_launcher_foreground = 0x7f08032f;
        public static int ic_left = 0x7f080330;
        public static int ic_lg = 0x7f080331;
        public static int ic_list_music = 0x7f080332;
        public static int ic_live = 0x7f080333;
        public static int ic_manual = 0x7f080337;
        public static int ic_media_back = 0x7f080338;
        public static int ic_mira_step1 = 0x7f08033f;
        public static int ic_mira_step2 = 0x7f080340;
        public static int ic_mira_step3 = 0x7f080341;
        public static int ic_music = 0x7f0803c9;
        public static int ic_mute = 0x7f0803ca;
        public static int ic_next = 0x7f0803cb;
        public static int ic_no_ads = 0x7f0803cc;
        public static int ic_no_channel = 0x7f0803cd;
        public static int ic_noti_exit = 0x7f0803ce;
        public static int ic_noti_home = 0x7f0803cf;
        public static int ic_noti_manual = 0x7f0803d0;
        public static int ic_noti_mute = 0x7f0803d1;
        public static int ic_noti_off = 0x7f0803d2;
        public static int ic_noti_on = 0x7f0803d3;
        public static int ic_noti_ttx = 0x7f0803d4;
        public static int ic_off = 0x7f0803d5;
        public static int ic_online_image = 0x7f0803d6;
        public static int ic_option = 0x7f0803d7;
        public static int ic_pause = 0x7f0803d8;
        public static int ic_play = 0x7f0803d9;
        public static int ic_play_audio = 0x7f0803da;
        public static int ic_plus = 0x7f0803db;
        public static int ic_power = 0x7f0803dc;
        public static int ic_pre_ch = 0x7f0803dd;
        public static int ic_premium = 0x7f0803de;
        public static int ic_premium_bottomtab = 0x7f0803df;
        public static int ic_previous = 0x7f0803e0;
        public static int ic_rating_blackstar = 0x7f0803e1;
        public static int ic_rating_yellowstar = 0x7f0803e2;
        public static int ic_remote = 0x7f0803e3;
        public static int ic_remote_search = 0x7f0803e4;
        public static int ic_replace = 0x7f0803e5;
        public static int ic_return = 0x7f0803e6;
        public static int ic_roku = 0x7f0803e7;
        public static int ic_rotate = 0x7f0803e8;
        public static int ic_samsung = 0x7f0803e9;
        public static int ic_screen_mirroring = 0x7f0803ea;
        public static int ic_search = 0x7f0803eb;
        public static int ic_setting = 0x7f0803ed;
        public static int ic_setting_arrow = 0x7f0803ee;
        public static int ic_setting_contact = 0x7f0803ef;
        public static int ic_setting_managesubs = 0x7f0803f0;
        public static int ic_setting_policy = 0x7f0803f1;
        public static int ic_setting_rating = 0x7f0803f2;
        public static int ic_setting_restore = 0x7f0803f3;
        public static int ic_setting_share = 0x7f0803f4;
        public static int ic_setting_termservice = 0x7f0803f5;
        public static int ic_shuffle = 0x7f0803f6;
        public static int ic_smart = 0x7f0803f7;
        public static int ic_sony = 0x7f0803f8;
        public static int ic_source = 0x7f0803f9;
        public static int ic_splash_screen = 0x7f0803fa;
        public static int ic_subs_intro_check = 0x7f0803fb;
        public static int ic_tcl = 0x7f0803fc;
        public static int ic_trackpad = 0x7f0803fd;
        public static int ic_ttx = 0x7f0803fe;
        public static int ic_tv_default = 0x7f0803ff;
        public static int ic_unlock_all_features = 0x7f080401;
        public static int ic_up = 0x7f080402;
        public static int ic_video = 0x7f080403;
        public static int ic_vizio = 0x7f080404;
        public static int ic_vol_down = 0x7f080405;
        /**
         * ic_vol_down is 0x7f080405 and ic_vol_up is 0x7f08040e, nine apart though adjacent in the
         * list, another case where neighbours by name are not neighbours by value.
         */
        public static int ic_vol_up = 0x7f08040e;
        public static int ic_volume = 0x7f08040f;
        public static int ic_web = 0x7f080410;
        /**
         * The ten digit drawables are consecutive here, 0x7f080411 to 0x7f08041a, so ic_widget_0 +
         * 7 gives 0x7f080418, which is ic_widget_7. The arithmetic has no bound, though:
         * ic_widget_0 + 10 gives 0x7f08041b, which is ic_widget_a_off, so an out-of-range digit
         * quietly yields another drawable instead of failing, whereas indexing an array of the ten
         * fields throws on 10.
         */
        public static int ic_widget_0 = 0x7f080411;
        public static int ic_widget_1 = 0x7f080412;
        public static int ic_widget_2 = 0x7f080413;
        public static int ic_widget_3 = 0x7f080414;
        public static int ic_widget_4 = 0x7f080415;
        public static int ic_widget_5 = 0x7f080416;
        public static int ic_widget_6 = 0x7f080417;
        public static int ic_widget_7 = 0x7f080418;
        public static int ic_widget_8 = 0x7f080419;
        public static int ic_widget_9 = 0x7f08041a;
        /**
         * Each letter key a to d has an _off and an _on drawable, and in all four pairs on is off
         * + 1 (a_off 0x7f08041b, a_on 0x7f08041c). The pairs are not evenly spaced, because
         * ic_widget_apple and ic_widget_ch_list fall between some of them: a to b steps 3, b to c
         * steps 2, c to d steps 3.
         */
        public static int ic_widget_a_off = 0x7f08041b;
        public static int ic_widget_a_on = 0x7f08041c;
        public static int ic_widget_apple = 0x7f08041d;
        public static int ic_widget_b_off = 0x7f08041e;
        public static int ic_widget_b_on = 0x7f08041f;
        public static int ic_widget_c_off = 0x7f080420;
        public static int ic_widget_c_on = 0x7f080421;
        public static int ic_widget_ch_list = 0x7f080422;
        public static int ic_widget_d_off = 0x7f080423;
        public static int ic_widget_d_on = 0x7f080424;
        public static int ic_widget_disney = 0x7f080425;
        public static int ic_widget_e_manual = 0x7f080426;
        public static int ic_widget_empty = 0x7f080427;
        public static int ic_widget_exit = 0x7f080428;
        public static int ic_widget_guideline = 0x7f080429;
        public static int ic_widget_home = 0x7f08042a;
        public static int ic_widget_info = 0x7f08042b;
        public static int ic_widget_mute = 0x7f08042c;
        public static int ic_widget_netflix = 0x7f08042d;
        /**
         * The power button also uses the off + 1 = on pattern, 0x7f08042e and 0x7f08042f.
         */
        public static int ic_widget_power_button_off = 0x7f08042e;
        public static int ic_widget_power_button_on = 0x7f08042f;
        public static int ic_widget_pre = 0x7f080430;
        public static int ic_widget_prime = 0x7f080431;
        public static int ic_widget_return = 0x7f080432;
        public static int ic_widget_setting = 0x7f080433;
        public static int ic_widget_source = 0x7f080434;
        public static int ic_widget_toggle_function = 0x7f080435;
        public static int ic_widget_toggle_number = 0x7f080436;
        public static int ic_widget_ttx = 0x7f080437;
        public static int ic_youtube = 0x7f080438;
        public static int ic_zero_delay = 0x7f080439;
        public static int img_banner_subscription = 0x7f080445;
        public static int img_feedback = 0x7f080446;
        public static int img_intro1 = 0x7f080447;
        public static int img_intro2 = 0x7f080448;
        public static int img_intro3 = 0x7f080449;
        public static int img_rating = 0x7f08044a;
        public static int img_widget_guideline = 0x7f08044b;
        /**
         * The five option drawables run 0x7f0805fc to 0x7f080600 and share their numbers with the
         * layouts widget_preview_option_1..5 and the xml entries widget_op1..5. The three name
         * patterns differ (option1, preview_option_1, op1), so moving from an option number to its
         * three resources takes three separate lookups.
         */
        public static int widget_option1 = 0x7f0805fc;
        public static int widget_option2 = 0x7f0805fd;
        public static int widget_option3 = 0x7f0805fe;
        public static int widget_option4 = 0x7f0805ff;
        public static int widget_option5 = 0x7f080600;
        /**
         * widget_premium comes right after widget_option5 at 0x7f080601, so widget_option1 + 5, an
         * attempted sixth option, resolves to this drawable rather than failing.
         */
        public static int widget_premium = 0x7f080601;
    }

    /**
     * Three font weights with consecutive IDs 0x7f090001 to 0x7f090003, loaded through the
     * platform font lookup and not as drawables.
     */
    public static final class font {
        private font() {}
        public static int sf_compact_bold = 0x7f090001;
        public static int sf_compact_regular = 0x7f090002;
        public static int sf_compact_semibold = 0x7f090003;
    }

    /**
     * View IDs match android:id attributes in layouts. An ID means something only inside a view
     * tree that declares it, so findViewById(AppResources.id.btn_ok) returns null on a hierarchy
     * with no such view.
     */
    public static final class id {
        private id() {}
        public static int ad_notification_view = 0x7f0a004f;
        /**
         * Generic names such as background, content, icon, primary and secondary each have one ID
         * shared by every layout that declares them, so a search by one of these returns the first
         * matching view in traversal order, not a particular one.
         */
        public static int background = 0x7f0a007f;
        /**
         * The btn_* IDs run 0x7f0a00d4 to 0x7f0a00e0 with gaps at 0x7f0a00d6 and 0x7f0a00dd, so a
         * loop stepping through that range by one would hit values that are not in this group.
         */
        public static int btn_down = 0x7f0a00d4;
        public static int btn_exit = 0x7f0a00d5;
        public static int btn_home = 0x7f0a00d7;
        public static int btn_left = 0x7f0a00d8;
        public static int btn_manual = 0x7f0a00d9;
        public static int btn_mute = 0x7f0a00da;
        public static int btn_ok = 0x7f0a00db;
        public static int btn_on = 0x7f0a00dc;
        public static int btn_right = 0x7f0a00de;
        public static int btn_ttx = 0x7f0a00df;
        public static int btn_up = 0x7f0a00e0;
        public static int content = 0x7f0a0189;
        public static int cta = 0x7f0a0193;
        public static int headline = 0x7f0a0229;
        public static int icon = 0x7f0a025c;
        public static int layout_direction = 0x7f0a0351;
        public static int native_ad_view = 0x7f0a04a4;
        public static int notification_title = 0x7f0a04bf;
        public static int primary = 0x7f0a04ee;
        public static int rating_bar = 0x7f0a04f8;
        public static int row_two = 0x7f0a050c;
        public static int secondary = 0x7f0a0523;
    }

    /**
     * Layout IDs for inflation or for building remote views. The small and large notification
     * layouts are separate resources, each with its own view tree, so an update aimed at a view ID
     * applies only to the layout it is run against.
     */
    public static final class layout {
        private layout() {}
        public static int gnt_small_template_view = 0x7f0d0337;
        public static int widget_notification_large = 0x7f0d063f;
        public static int widget_notification_small = 0x7f0d0640;
        /**
         * The five preview layouts run 0x7f0d0641 to 0x7f0d0645 and follow directly after
         * widget_notification_small at 0x7f0d0640, so widget_preview_option_1 - 1 lands on a
         * notification layout.
         */
        public static int widget_preview_option_1 = 0x7f0d0641;
        public static int widget_preview_option_2 = 0x7f0d0642;
        public static int widget_preview_option_3 = 0x7f0d0643;
        public static int widget_preview_option_4 = 0x7f0d0644;
        public static int widget_preview_option_5 = 0x7f0d0645;
    }

    /**
     * Launcher icon IDs under the 0x7f10 prefix; ic_launcher and ic_launcher_round are separate
     * resources, 0x7f100000 and 0x7f100003.
     */
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_background = 0x7f100001;
        public static int ic_launcher_foreground = 0x7f100002;
        public static int ic_launcher_round = 0x7f100003;
    }

    /**
     * A single raw resource, opened as an InputStream through Resources.openRawResource; the
     * resource system returns its bytes as stored and applies no parsing.
     */
    public static final class raw {
        private raw() {}
        public static int adblockserverlist = 0x7f120000;
    }

    /**
     * String IDs resolve through getString or getText. An ID stays the same across locales while
     * the text returned follows the active configuration, so an int can be stored or passed along
     * before the language is chosen and turned into text later.
     */
    public static final class string {
        private string() {}
        /**
         * The field is only the identifier; the text itself, whatever it holds, lives in the
         * packaged string table and is read at run time, so a change to that text needs no edit
         * here.
         */
        public static int ADMOB_APP_ID = 0x7f130000;
        public static int APPLOVIN_SDK_KEY = 0x7f130001;
        public static int FACEBOOK_APP_ID = 0x7f130003;
        public static int FACEBOOK_CLIENT_TOKEN = 0x7f130004;
        public static int add_widget = 0x7f130020;
        public static int album = 0x7f130021;
        public static int all_channels = 0x7f130022;
        public static int all_photo = 0x7f130023;
        public static int all_video = 0x7f130024;
        public static int app_name = 0x7f130026;
        public static int appwidget_description = 0x7f130033;
        /**
         * The fourteen language-name strings are scattered through this group in name order
         * (arabic_ar at 0x7f130035, english_en at 0x7f130110, turkish_tr at 0x7f130348), so they
         * share no range, and a language list has to list the fields by name.
         */
        public static int arabic_ar = 0x7f130035;
        public static int auto_play = 0x7f130036;
        public static int blank = 0x7f130068;
        public static int browser = 0x7f13006f;
        public static int cancel = 0x7f13007a;
        public static int cast_iptv = 0x7f130090;
        public static int cast_link = 0x7f130091;
        public static int cast_media = 0x7f130093;
        public static int cast_music = 0x7f130094;
        public static int cast_online_image = 0x7f13009a;
        public static int cast_photo = 0x7f13009c;
        public static int cast_tab = 0x7f1300a6;
        public static int cast_video = 0x7f1300af;
        public static int channel_tab = 0x7f1300b0;
        public static int channels = 0x7f1300b1;
        public static int chinese_cn = 0x7f1300b5;
        public static int choose_another_device = 0x7f1300b6;
        /**
         * click_button, click_button_prefix and click_button_suffix are three independent strings
         * with consecutive IDs, 0x7f1300b8 to 0x7f1300ba.
         */
        public static int click_button = 0x7f1300b8;
        public static int click_button_prefix = 0x7f1300b9;
        public static int click_button_suffix = 0x7f1300ba;
        public static int close = 0x7f1300bb;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300be;
        public static int connect = 0x7f1300e8;
        public static int connect_description = 0x7f1300e9;
        public static int connect_to = 0x7f1300ea;
        public static int connect_to_new_device = 0x7f1300eb;
        public static int connect_to_tv = 0x7f1300ec;
        public static int connect_tv_to_continue = 0x7f1300ed;
        public static int connect_wifi = 0x7f1300ee;
        public static int connected = 0x7f1300ef;
        public static int contact_us = 0x7f1300f0;
        public static int continue_btn = 0x7f1300f1;
        public static int default_web_client_id = 0x7f1300f6;
        public static int device_connected = 0x7f1300f9;
        public static int dialog_allow_description = 0x7f1300fa;
        public static int disconnect = 0x7f1300fb;
        public static int done = 0x7f1300fc;
        public static int empty_channel = 0x7f13010f;
        public static int english_en = 0x7f130110;
        public static int enter_pin = 0x7f130111;
        public static int enter_pin_description = 0x7f130112;
        public static int error = 0x7f130113;
        public static int favorite = 0x7f130152;
        public static int finish = 0x7f130154;
        public static int french_fr = 0x7f130155;
        public static int from_your_phone = 0x7f130156;
        public static int gcm_defaultSenderId = 0x7f130157;
        public static int general_title = 0x7f130158;
        public static int german_de = 0x7f130159;
        public static int get_premium = 0x7f13015a;
        public static int go_premium = 0x7f13015e;
        public static int google_api_key = 0x7f13015f;
        public static int google_app_id = 0x7f130160;
        public static int google_crash_reporting_api_key = 0x7f130161;
        public static int google_storage_bucket = 0x7f130162;
        public static int hd_streaming = 0x7f130163;
        public static int image = 0x7f130172;
        public static int indian_hi = 0x7f130175;
        public static int intro_1_description = 0x7f130176;
        public static int intro_1_title = 0x7f130177;
        public static int intro_2_description = 0x7f130178;
        public static int intro_2_title = 0x7f130179;
        public static int intro_3_description = 0x7f13017a;
        public static int intro_3_title = 0x7f13017b;
        public static int iptv = 0x7f13017c;
        public static int italian_it = 0x7f13017d;
        public static int japanese_jp = 0x7f13017f;
        public static int keep_losing_your = 0x7f130180;
        public static int korean_kr = 0x7f130181;
        public static int language = 0x7f130182;
        public static int latter = 0x7f130183;
        /**
         * lb_0 to lb_9 run 0x7f130184 to 0x7f13018d, and lb_a continues at 0x7f13018e, so a digit
         * n resolves to lb_0 + n. The letters break the pattern: lb_a + 3 gives 0x7f130191, which
         * is lb_channel_list, while lb_d is at 0x7f130193, because lb_channel_list and
         * lb_connected sort between lb_c and lb_d.
         */
        public static int lb_0 = 0x7f130184;
        public static int lb_1 = 0x7f130185;
        public static int lb_2 = 0x7f130186;
        public static int lb_3 = 0x7f130187;
        public static int lb_4 = 0x7f130188;
        public static int lb_5 = 0x7f130189;
        public static int lb_6 = 0x7f13018a;
        public static int lb_7 = 0x7f13018b;
        public static int lb_8 = 0x7f13018c;
        public static int lb_9 = 0x7f13018d;
        public static int lb_a = 0x7f13018e;
        public static int lb_b = 0x7f13018f;
        public static int lb_c = 0x7f130190;
        public static int lb_channel_list = 0x7f130191;
        public static int lb_connected = 0x7f130192;
        public static int lb_d = 0x7f130193;
        public static int lb_disconnect = 0x7f130194;
        public static int lb_got_it = 0x7f130195;
        public static int lb_tv_remote = 0x7f130196;
        public static int leave_us_5_star = 0x7f130197;
        public static int lifetime_prefix = 0x7f1301a2;
        public static int make_sure_the_same_wifi = 0x7f1301b9;
        public static int most_popular = 0x7f1301fd;
        public static int music = 0x7f13025e;
        public static int music_suffix = 0x7f13025f;
        public static int need_to = 0x7f130264;
        public static int no_ads = 0x7f130265;
        public static int no_thanks = 0x7f130266;
        public static int now = 0x7f13026c;
        public static int ok = 0x7f130275;
        public static int online_image = 0x7f130276;
        public static int online_image_title = 0x7f130277;
        public static int permission = 0x7f13027d;
        public static int permission_description = 0x7f13027e;
        public static int please_check_wifi = 0x7f13027f;
        public static int polish_pl = 0x7f130280;
        public static int portuguese_pt = 0x7f130281;
        public static int premium = 0x7f130283;
        public static int privacy_policy = 0x7f130284;
        public static int project_id = 0x7f130285;
        public static int quick_search = 0x7f130286;
        public static int rate_us = 0x7f130289;
        public static int remote = 0x7f13028a;
        public static int remote_tab = 0x7f13028b;
        public static int renew_automatically = 0x7f13028c;
        public static int restore = 0x7f13028d;
        public static int russian_ru = 0x7f13028e;
        public static int samsung_smart_tv = 0x7f130296;
        public static int save_discount = 0x7f130297;
        public static int save_percentage = 0x7f130298;
        public static int screen_mirroring = 0x7f130299;
        public static int search_image = 0x7f13029a;
        public static int search_or_type_url = 0x7f13029c;
        public static int searching_for_device = 0x7f13029e;
        public static int see_all = 0x7f1302a1;
        public static int see_all_plan = 0x7f1302a2;
        public static int setting = 0x7f1302a4;
        public static int setting_tab = 0x7f1302a5;
        public static int setting_title = 0x7f1302a6;
        public static int share_app = 0x7f1302a7;
        public static int sharing_support = 0x7f1302a8;
        public static int slide_show = 0x7f1302ab;
        public static int song = 0x7f1302b8;
        public static int spanish_es = 0x7f1302b9;
        public static int start_mirroring = 0x7f1302ba;
        public static int step_1_description = 0x7f1302bf;
        public static int step_2_description = 0x7f1302c0;
        public static int step_3_description = 0x7f1302c1;
        public static int sure = 0x7f1302c3;
        public static int taking_time_for_searching = 0x7f1302c6;
        public static int term_of_use = 0x7f1302c8;
        public static int title_activity_main = 0x7f1302c9;
        public static int tos = 0x7f1302cc;
        public static int turkish_tr = 0x7f130348;
        /**
         * unlock_all_feature and unlock_all_features differ only by the final s and have adjacent
         * IDs, 0x7f130349 and 0x7f13034a, so a typo picks the other string without any compile
         * error.
         */
        public static int unlock_all_feature = 0x7f130349;
        public static int unlock_all_features = 0x7f13034a;
        public static int upgrade = 0x7f13034b;
        public static int video = 0x7f13034e;
        public static int vol = 0x7f13034f;
        public static int volume_tv = 0x7f130350;
        public static int widget_guideline_title_1 = 0x7f130352;
        public static int widget_guideline_title_2 = 0x7f130353;
        public static int you_are_amazing = 0x7f130354;
        public static int you_are_vip_user = 0x7f130355;
        public static int your_wifi_disconnected = 0x7f130356;
        public static int zero_delay = 0x7f130357;
    }

    /**
     * Theme IDs, applied through the manifest or Activity.setTheme; a theme set by setTheme
     * affects only views inflated after the call.
     */
    public static final class style {
        private style() {}
        public static int AppTheme = 0x7f14000c;
        /**
         * Generated field names turn dots in resource names into underscores, so the style behind
         * this field may be declared under a dotted name, and a text search for the field name
         * alone can miss its declaration.
         */
        public static int Theme_UniversalRemote = 0x7f14030f;
    }

    /**
     * Compiled XML resources, read through getXml as a parser. The IDs skip 0x7f160003 and
     * 0x7f160005, and widget_op1 to widget_op5 run 0x7f160009 to 0x7f16000d in step with the five
     * option drawables and preview layouts.
     */
    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f160001;
        public static int circle_shape = 0x7f160002;
        public static int data_extraction_rules = 0x7f160004;
        public static int locales_config = 0x7f160006;
        public static int network_security_config = 0x7f160007;
        public static int rounded_shape = 0x7f160008;
        public static int widget_op1 = 0x7f160009;
        public static int widget_op2 = 0x7f16000a;
        public static int widget_op3 = 0x7f16000b;
        public static int widget_op4 = 0x7f16000c;
        public static int widget_op5 = 0x7f16000d;
    }
}
