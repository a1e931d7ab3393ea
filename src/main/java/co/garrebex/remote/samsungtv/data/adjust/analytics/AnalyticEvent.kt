/*
 * Gathers the event names passed to analytics as compile-time string constants, so call sites
 * share one spelling. Values mostly equal the constant name, with exceptions such as the intro
 * steps and go_premium.
 */
package co.garrebex.remote.samsungtv.data.adjust.analytics

object AnalyticEvent {
    const val cast_choose_type = "cast_choose_type"
    
    const val choose_screen_mirroring = "choose_screen_mirroring"
    const val cast_success = "cast_success"
    
    
    const val tabbar_clicked = "tabbar_clicked"
    
    const val find_tv = "find_tv"
    const val connect_device = "connect_device"
    const val no_channel_found = "no_channel_found"
    const val enter_pin_success = "enter_pin_success"
    /**
     * These three values are upper-case ("INTRO_1" and so on) and do not follow the constant
     * names.
     */
    const val intro_step_1 = "INTRO_1"
    const val intro_step_2 = "INTRO_2"
    const val intro_step_3 = "INTRO_3"
    const val intro_step_subscription = "intro_step_subscription"
    const val user_remote_click = "user_remote_click"
    /**
     * Holds the same string as choose_screen_mirroring, so events sent under either constant carry
     * the same name.
     */
    const val user_cast_credits = "choose_screen_mirroring"
    const val user_add_favourite_channel = "user_add_favourite_channel"
    const val run_app = "run_app"
    const val option_premium = "option_premium"
    const val option_watch_ad = "option_watch_ad"
    const val touch_pad_switch = "touch_pad_switch"
    const val send_text_use = "send_text_use"
    const val enter_pin_fail = "enter_pin_fail"
    const val connect_device_list_dismiss = "connect_device_list_dismiss"
    const val network_status = "network_status"
    const val channel_launch_app = "channel_launch_app"
    const val intro_subscription_purchase_success = "intro_subscription_purchase_success"
    const val intro_subscription_purchase_fail = "intro_subscription_purchase_fail"
    const val intro_subscription_close_top = "intro_subscription_close_top"
    /**
     * The value contains a space and differs from the constant name.
     */
    const val go_premium = "go premium"
    const val widget_button = "widget_button"
    const val start_add_widget = "start_add_widget"
    const val finish_add_widget = "finish_add_widget"
}
