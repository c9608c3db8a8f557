package com.pritatec.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.IHandler;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.control.OptionChannel;
import com.pritatec.sdk.control.OptionType;
import com.pritatec.sdk.utils.Action1;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one IHandler a channel, passes the activity's lifecycle to all of them and raises each
 * option of a Config event on the handler of the option's channel.
 */
public class MiliControl {
    /**
     * The activity every handler draws on.
     */
    public static Activity context;
    private static MiliControl mInstance = null;

    private static final Set<OptionType> AD_TYPES = EnumSet.of(OptionType.splash,
            OptionType.banner, OptionType.n_banner, OptionType.insert, OptionType.n_insert,
            OptionType.video);
    private static final Set<OptionType> DESTROY_TYPES = EnumSet.of(OptionType.banner,
            OptionType.n_banner, OptionType.insert, OptionType.n_insert, OptionType.video);
    private static final Set<OptionType> KIT_TYPES = EnumSet.of(OptionType.exit,
            OptionType.rater);
    private static final Set<OptionType> TRACE_TYPES = EnumSet.of(OptionType.trace,
            OptionType.levelstart, OptionType.levelend, OptionType.levelfail,
            OptionType.playerlevel);

    private final Map<OptionChannel, IHandler> handlers = new EnumMap<>(OptionChannel.class);
    private final Map<String, Integer> counters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MiliControl GetInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new MiliControl();
        }
        context = activity;
        return mInstance;
    }

    /**
     * One handler a channel: a later one replaces the earlier.
     */
    public void register(IHandler handler, OptionChannel channel) {
        handlers.put(channel, handler);
    }

    // #region lifecircle

    /**
     * Answers once, after every handler has answered: true when all did.
     */
    public void onInit(final Action1<Boolean> callback) {
        // One answer more than there are handlers: this method's own, given after the loop, so
        // that no handlers, or handlers that answer at once, still end in a single answer.
        final int[] waiting = {handlers.size() + 1};
        final boolean[] all = {true};
        Action1<Boolean> answer = new Action1<Boolean>() {
            @Override
            public void act(Boolean ok) {
                all[0] &= ok;
                if (--waiting[0] == 0) {
                    callback.act(all[0]);
                }
            }
        };
        for (IHandler handler : handlers.values()) {
            handler.onInit(answer);
        }
        answer.act(true);
    }

    public void onCreate(Bundle savedInstanceState) {
        for (IHandler handler : handlers.values()) {
            handler.onCreate(savedInstanceState);
        }
    }

    public void onResume() {
        for (IHandler handler : handlers.values()) {
            handler.onResume();
        }
    }

    public void onPause() {
        for (IHandler handler : handlers.values()) {
            handler.onPause();
        }
    }

    public void onDestroy() {
        for (IHandler handler : handlers.values()) {
            handler.onDestroy();
        }
    }

    /**
     * Every handler sees the event; true only when every one returns true.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean rtn = true;
        for (IHandler handler : handlers.values()) {
            rtn &= handler.dispatchKeyEvent(event);
        }
        return rtn;
    }

    // #endregion

    // #region event

    public void eventAd(String id, final Action1<AdResult> callback) {
        int ran = raise(id, true, AD_TYPES, new Call() {
            @Override
            public void run(IHandler handler, Option option) {
                switch (option.type) {
                    case splash:
                        handler.eventAdSplash(option, callback);
                        break;
                    case banner:
                        handler.eventAdBanner(option, callback);
                        break;
                    case n_banner:
                        handler.eventAdNativeBanner(option, callback);
                        break;
                    case insert:
                        handler.eventAdInsert(option, callback);
                        break;
                    case n_insert:
                        handler.eventAdNativeInsert(option, callback);
                        break;
                    default:
                        handler.eventAdVideo(option, callback);
                        break;
                }
            }
        });
        if (ran == 0) {
            callback.act(AdResult.UNDEFINED);
        }
    }

    public void destroyAd(String id) {
        // A destroy is no raise: it neither counts nor is held back by the counter.
        raise(id, false, DESTROY_TYPES, new Call() {
            @Override
            public void run(IHandler handler, Option option) {
                switch (option.type) {
                    case banner:
                    case n_banner:
                        handler.destroyAdBanner();
                        break;
                    case insert:
                    case n_insert:
                        handler.destroyAdInsert();
                        break;
                    default:
                        handler.destroyAdVideo();
                        break;
                }
            }
        });
    }

    public void eventKit(String id, final Action1<Boolean> callback) {
        int ran = raise(id, true, KIT_TYPES, new Call() {
            @Override
            public void run(IHandler handler, Option option) {
                if (option.type == OptionType.exit) {
                    handler.eventKitExit(callback);
                } else {
                    handler.eventKitRater(callback);
                }
            }
        });
        if (ran == 0) {
            callback.act(true);
        }
    }

    public void eventTrace(final String id, final String value) {
        raise(id, true, TRACE_TYPES, new Call() {
            @Override
            public void run(IHandler handler, Option option) {
                switch (option.type) {
                    case trace:
                        handler.eventTraceCustom(option.getTraceKey(id), value);
                        break;
                    case levelstart:
                        handler.eventTraceLevelStart(id, value);
                        break;
                    case levelend:
                        handler.eventTraceLevelEnd(id, value);
                        break;
                    case levelfail:
                        handler.eventTraceLevelFail(id, value);
                        break;
                    default:
                        handler.eventTracePlayerLevel(id, value);
                        break;
                }
            }
        });
    }

    public void eventTrace(final String id, final Map<String, String> value) {
        raise(id, true, EnumSet.of(OptionType.trace), new Call() {
            @Override
            public void run(IHandler handler, Option option) {
                handler.eventTraceCustom(option.getTraceKey(id), value);
            }
        });
    }

    /**
     * Runs call on the main thread, after the option's delay, for each option of the event whose
     * type is one of types and whose channel has a handler; a counted raise also asks the option's
     * counter, with how often the id was raised before, and adds one to it.
     *
     * @return how many options run
     */
    private int raise(String id, boolean counted, Set<OptionType> types, final Call call) {
        Integer raised = counters.get(id);
        int count = raised == null ? 0 : raised;
        if (counted) {
            counters.put(id, count + 1);
        }
        int ran = 0;
        for (final Option option : Config.GetInstance(context).getOptions(id)) {
            final IHandler handler = handlers.get(option.channel);
            if (handler != null && types.contains(option.type)
                    && (!counted || option.isCounterEnabled(count))) {
                ran++;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        call.run(handler, option);
                    }
                }, option.delay);
            }
        }
        return ran;
    }

    private interface Call {
        void run(IHandler handler, Option option);
    }

    // #endregion
}
