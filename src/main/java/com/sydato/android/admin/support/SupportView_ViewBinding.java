package com.sydato.android.admin.support;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class SupportView_ViewBinding<T extends SupportView> implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener; for email and web these fields are the only
     * references the binding keeps.
     */
    private View phoneView;

    private View emailView;

    private View webView;

    public SupportView_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is of another type; the quoted text is used in
        // that error message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.guideIdText = Utils.findRequiredViewAsType(source, R.id.guideIdText, "field 'guideIdText'", TextView.class);
        target.lastPublishedTimeText = Utils.findRequiredViewAsType(source, R.id.lastPublishedTimeText, "field 'lastPublishedTimeText'", TextView.class);

        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);

        target.otherHeader = Utils.findRequiredView(source, R.id.otherHeader, "field 'otherHeader'");
        target.phoneHeader = Utils.findRequiredView(source, R.id.phoneHeader, "field 'phoneHeader'");

        View view;

        // The phone view is both a target field and a click source, so it is stored twice.
        view = Utils.findRequiredView(source, R.id.phone, "field 'phoneLayout' and method 'phoneClick'");
        target.phoneLayout = view;
        phoneView = view;
        // The debouncing base class drops a second click that arrives before the first one has
        // finished being processed, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.phoneClick();
            }
        });

        // Email and web only bind click handlers, with no target field assigned.
        view = Utils.findRequiredView(source, R.id.email, "method 'emailClick'");
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.emailClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.web, "method 'webClick'");
        webView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.webClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of failing on the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.cover = null;
        target.name = null;
        target.title = null;
        target.guideIdText = null;
        target.lastPublishedTimeText = null;

        target.collapsingToolbarLayout = null;

        target.otherHeader = null;
        target.phoneHeader = null;

        target.phoneLayout = null;
        // Removing listeners drops the anonymous classes that reference the target.
        phoneView.setOnClickListener(null);
        phoneView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        webView.setOnClickListener(null);
        webView = null;

        this.target = null;
    }
}
