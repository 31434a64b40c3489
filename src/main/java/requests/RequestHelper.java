/*
 * Wraps string values as RequestItem objects stamped with the calling app's package name and hands
 * the resulting list to RequestSender.send, returning its result unchanged.
 */
package requests;

import android.content.Context;

import sender.RequestSender;

import j70.RequestItem;
import model.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class RequestHelper {

    public static boolean send(Context context, String value) {
        List<RequestItem> list = new ArrayList<>();
        String packageName = context.getPackageName();
        list.add(new RequestItem(packageName, value));
        return RequestSender.send(context, list);
    }

    /**
     * options 为空时与 {@link #send(Context, String)} 相同
     */
    public static boolean sendWithOptions(Context context, String value, RequestOptions options) {
        List<RequestItem> list = new ArrayList<>();
        String packageName = context.getPackageName();
        // With options present, the eight-argument constructor is used, fed from the options'
        // getters plus the value, with null in the sixth position.
        list.add(options == null ? new RequestItem(packageName, value)
                : new RequestItem(options.getOwner(), packageName, options.getCategory(),
                options.getTag(), value, null, options.getExtra(), options.getSource()));
        return RequestSender.send(context, list);
    }

    /**
     * list 为空时发送空列表
     */
    public static boolean sendAll(Context context, List<String> list) {
        List<RequestItem> items = new ArrayList<>();
        String packageName = context.getPackageName();
        // A null list is treated like an empty one, so send still runs with zero items rather than
        // throwing.
        if (list != null && list.size() != 0) {
            for (String value : list) {
                items.add(new RequestItem(packageName, value));
            }
        }
        return RequestSender.send(context, items);
    }
}
