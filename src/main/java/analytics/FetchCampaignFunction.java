/*
 * Wraps two objects whose types depend on the method called. apply treats them as a campaign
 * config and a task and builds a campaign fetch from them, while invoke treats the second as
 * yd.s_2 and forwards it to a b_2 listener. Construct it with values that match the method that
 * will run, or the casts throw ClassCastException.
 */
package analytics;

import analytics.b_2;

import b0.x1_2;

public final class FetchCampaignFunction implements xd.u_2.a_2, jq.c_2 {
    public final Object owner;
    public final Object mapper;

    public FetchCampaignFunction(Object obj, Object obj2) {
        this.owner = obj;
        this.mapper = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        gk.a1_2 gkCampaignConfig = (gk.a1_2) this.owner;
        eq.h_2 task = (eq.h_2) this.mapper;
        tl.b_2 task2 = (tl.b_2) obj;
        eq.h_2 task3;
        // When the config's n.a() check is false, no fetch is made, and the result is an
        // already-finished task holding a response built with H(..., 1).
        if (!gkCampaignConfig.n.a()) {
            androidx.appcompat.widget.m_2.b("Automatic data collection is disabled, not attempting campaign fetch from service.");
            ul.v_2.a_2 builder = tl.e_2.L();
            builder.q();
            tl.e_2.H((tl.e_2) builder.x, 1);
            task3 = eq.h_2.e((tl.e_2) builder.o());
        } else {
            eq.h_2 fetch = new qq.n_2<>(new qq.e_2<>(task, new z.s0_2()), new gk.o0_2(gkCampaignConfig, task2));
            // Falls back to a response with the same expiration as the disabled case
            ul.v_2.a_2 builder = tl.e_2.L();
            builder.q();
            tl.e_2.H((tl.e_2) builder.x, 1);
            task3 = fetch.h(eq.h_2.e((tl.e_2) builder.o()));
            lq.a_2.c_2 action = lq.a_2.d;
            // Wraps the task in five qq.q_2 layers, all given the same lq.a_2.d action. The four
            // inner layers use gk.p0_2, gk.q0_2, gk.r0_2 (with config.j) and gk.s0_2 (with
            // config.k), in that order, and the outer layer uses x1_2. This branch returns the
            // chain directly and skips the final return.
            return new qq.q_2<>(new qq.q_2(new qq.q_2(new qq.q_2(new qq.q_2(task3, new gk.p0_2(),
                    action), new gk.q0_2(gkCampaignConfig), action), new gk.r0_2(gkCampaignConfig.j), action), new gk.s0_2(gkCampaignConfig.k), action), action, new x1_2()).f(qq.d_2.w);
        }
        return task3;
    }

    @Override
    public final void invoke(Object obj) {
        yd.s_2 videoSize = (yd.s_2) this.mapper;
        ((b_2) obj).c(videoSize);
        int sizeValue = videoSize.w;
    }
}
