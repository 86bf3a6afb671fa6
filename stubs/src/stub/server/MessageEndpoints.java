// Backend replacement (stubs): api.md 3.4 message endpoints (notifications, follow feed, unread counters).
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("message/system.ashx", c -> c.page(messagesOf(st, c.me()), v::message));
        s.on("message/follow.ashx", c -> c.page(noticesOf(st, c.me()), n -> v.notice(n, c.me())));

        s.on("message/unread.ashx", c -> {
            Store.User me = c.me();
            JsonObject o = new JsonObject();
            o.addProperty("system", messagesOf(st, me).stream().filter(m -> m.is_read == 0).count());
            o.addProperty("cost", st.moneyRecords.stream().filter(m -> m.ownerId.equals(me.id) && m.is_read == 0).count());
            o.addProperty("follow", noticesOf(st, me).stream().filter(n -> n.is_read == 0).count());
            return o;
        });

        s.on("message/remove.ashx", c -> {
            Store.User me = c.me();
            String id = c.need("id");
            Store.Message m = st.messages.get(id);
            Store.Notice n = st.notices.get(id);
            if (m != null && m.userId.equals(me.id)) {
                if (m.can_del != 1) {
                    throw Reply.error("该消息不能删除");
                }
                st.messages.remove(id);
            } else if (n != null && n.userId.equals(me.id)) {
                if (n.can_del != 1) {
                    throw Reply.error("该消息不能删除");
                }
                st.notices.remove(id);
            } else {
                throw Reply.error("消息不存在");
            }
            return Reply.ok();
        });

        s.on("message/detail.ashx", c -> {
            Store.Message m = st.messages.get(c.need("id"));
            Store.User me = c.user();
            if (m == null || me != null && !m.userId.equals(me.id)) {
                throw Reply.error("消息不存在");
            }
            return v.message(m);
        });

        s.on("message/markread.ashx", c -> {
            Store.User me = c.me();
            for (String id : c.list("msgids")) {
                Store.Message m = st.messages.get(id);
                Store.Notice n = st.notices.get(id);
                if (m != null && m.userId.equals(me.id)) {
                    m.is_read = 1;
                }
                if (n != null && n.userId.equals(me.id)) {
                    n.is_read = 1;
                }
            }
            return Reply.ok();
        });

        s.on("message/markreadall.ashx", c -> {
            Store.User me = c.me();
            if (c.i("type", 0) == 1) {
                noticesOf(st, me).forEach(n -> n.is_read = 1);
            } else {
                messagesOf(st, me).forEach(m -> m.is_read = 1);
            }
            return Reply.ok();
        });
    }

    /** The user's notifications, newest first. */
    static List<Store.Message> messagesOf(Store st, Store.User u) {
        List<Store.Message> out = new ArrayList<>();
        st.messages.values().stream().filter(m -> m.userId.equals(u.id)).forEach(out::add);
        Collections.reverse(out);
        return out;
    }

    static List<Store.Notice> noticesOf(Store st, Store.User u) {
        List<Store.Notice> out = new ArrayList<>();
        st.notices.values().stream().filter(n -> n.userId.equals(u.id)).forEach(out::add);
        Collections.reverse(out);
        return out;
    }
}
