/*
 * Captures the arguments of four screen and toolbar calls in one class, so each can be rerun with
 * a new composer and changed value. Each constructor fixes kind, and the three Object slots
 * firstValue to thirdValue take a different meaning for each kind; invoke casts them back to the
 * types the chosen helper takes. Kind 0 reruns the home screen, 1 a settings item, 2 the remote
 * toolbar and 3 the media toolbar.
 */
package co.garrebex.remote.samsungtv.ui.screen.home;

import Uc.a_2;
import Uc.n_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItemsModel;
import co.garrebex.remote.samsungtv.ui.screen.setting.view.SettingScreenKt;
import co.garrebex.remote.samsungtv.widget.ToolbarKt;

import java.util.List;

import z2.o_2;

public final class HomeContentInvoker implements n_2 {
    public final int kind;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final boolean flag;
    public final o_2 modifier;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Kind 0: the slots hold the home, limit-ad and channel view models, in that order.
     */
    public HomeContentInvoker(o_2 modifier, boolean flag, HomeViewModel homeViewModel, LimitAdViewModel limitAdViewModel, ChannelViewModel channelViewModel, int changedBits, int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.firstValue = homeViewModel;
        this.secondValue = limitAdViewModel;
        this.thirdValue = channelViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 3 has no case of its own and reaches the default. The constructors only ever set
        // kind to 0 through 3, so the default runs only for kind 3.
        switch (this.kind) {
            case 0:
                return HomeScreenKt.recomposeHomeScreen(this.modifier, this.flag, (HomeViewModel) this.firstValue, (LimitAdViewModel) this.secondValue, (ChannelViewModel) this.thirdValue, this.changedBits, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
            case 1:
                // Arguments follow the order of the kind 1 constructor, with changedBits second
                // and defaultBits after flag, while the other cases end with changedBits and then
                // defaultBits.
                return SettingScreenKt.ItemUIBaseUpdate(this.modifier, this.changedBits, (List) this.firstValue, (SettingItemsModel) this.secondValue, (Context) this.thirdValue, this.flag, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
            case 2:
                // icon is cast to Integer, so a null icon passes through unchanged.
                return ToolbarKt.renderToolBarRemote((String) this.firstValue, (Integer) this.secondValue, this.modifier, (a_2) this.thirdValue, this.flag, this.changedBits, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
            default:
                return ToolBarMediaKt.recomposeToolBarMedia(this.modifier, (String) this.firstValue, this.flag, (a_2) this.secondValue, (a_2) this.thirdValue, this.changedBits, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Kind 2: the slots hold title, icon and onClick.
     */
    public HomeContentInvoker(String title, Integer icon, o_2 modifier, a_2 onClick, boolean flag, int changedBits, int defaultBits) {
        this.kind = 2;
        this.firstValue = title;
        this.secondValue = icon;
        this.modifier = modifier;
        this.thirdValue = onClick;
        this.flag = flag;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Kind 1: the slots hold the item list, the settings model and the Context.
     */
    public HomeContentInvoker(o_2 modifier, int changedBits, List list, SettingItemsModel settingItemsModel, Context context, boolean flag, int defaultBits) {
        this.kind = 1;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.firstValue = list;
        this.secondValue = settingItemsModel;
        this.thirdValue = context;
        this.flag = flag;
        this.defaultBits = defaultBits;
    }

    /**
     * Kind 3: the slots hold the title and the two actions, and secondValue holds the first
     * action.
     */
    public HomeContentInvoker(o_2 modifier, String title, boolean flag, a_2 firstAction, a_2 secondAction, int changedBits, int defaultBits) {
        this.kind = 3;
        this.modifier = modifier;
        this.firstValue = title;
        this.flag = flag;
        this.secondValue = firstAction;
        this.thirdValue = secondAction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
