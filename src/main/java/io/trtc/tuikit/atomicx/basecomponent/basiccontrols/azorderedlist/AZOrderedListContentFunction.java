/*
 * Re-runs one of two composables with the values captured at construction. The first constructor
 * sets kind 0 and feeds the index bar update, and the second sets kind 1 and feeds the message
 * list recompose. Both share the same fields. Where the two uses differ in type, the fields are
 * stored as Object, so invoke casts config, message and factory back to the types its kind needs.
 * The Composer and changed flags from invoke are appended after the captured values.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol;
import io.trtc.tuikit.atomicx.messagelist.ui.MessageListKt;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModelFactory;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import java.util.List;

import androidx.compose.ui.Modifier;

/** Recomposition lambda for the index bar (0) or the message list. */
public final class AZOrderedListContentFunction implements Function2 {
    public final int kind;
    public final String title;
    public final Modifier style;
    public final Object config;
    public final List items;
    public final Object message;
    public final Object factory;
    public final Function1 header;
    public final Function1 footer;
    public final int count;
    public final int limit;

    /**
     * Builds the index bar variant; here config, message and factory hold Function0 values, while
     * for kind 1 the same fields carry message list types.
     */
    public AZOrderedListContentFunction(List items, Modifier style, String title, Function1 header, Function1 footer, Function0 config, Function0 message, Function0 factory, int count, int limit) {
        this.kind = 0;
        this.items = items;
        this.style = style;
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.config = config;
        this.message = message;
        this.factory = factory;
        this.count = count;
        this.limit = limit;
    }

    /**
     * Builds the message list variant; its parameter order differs from the other constructor's,
     * with title first and items fourth.
     */
    public AZOrderedListContentFunction(String title, Modifier style, MessageListConfigProtocol config, List items, MessageInfo message, MessageListViewModelFactory factory, Function1 header, Function1 footer, int count, int limit) {
        this.kind = 1;
        this.title = title;
        this.style = style;
        this.config = config;
        this.items = items;
        this.message = message;
        this.factory = factory;
        this.header = header;
        this.footer = footer;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
    switch (kind) {
        case 0: {
        Composer composer = (Composer)object1;
        // A null or non-Integer second argument throws on unboxing or cast.
        int changed = (Integer)object2;
        int count = this.count;
        int limit = this.limit;
        // These casts to Function0 hold only because the kind 0 constructor accepted Function0 for
        // all three fields.
        return IndexBarKt.updateIndexBar(items, style, title, header, footer, (Function0)config, (Function0)message, (Function0)factory, count, limit, composer, changed);
        }
    default: {
        Composer composer = (Composer)object1;
        int changed = (Integer)object2;
        int count = this.count;
        int limit = this.limit;
        return MessageListKt.recomposeMessageList(title, style, (MessageListConfigProtocol)config, items, (MessageInfo)message, (MessageListViewModelFactory)factory, header, footer, count, limit, composer, changed);
        }
    }
    }
}
