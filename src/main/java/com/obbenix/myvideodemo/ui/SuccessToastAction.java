/*
 * Stateless click action, used through one shared instance, that shows a short toast with the
 * success string. The Lambda superclass is given an arity of one, matching the single TextView
 * argument.
 */
package com.obbenix.myvideodemo.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjdemj.mhf.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SuccessToastAction extends Lambda<Unit> implements Function1<TextView, Unit> {
    public static final SuccessToastAction INSTANCE = new SuccessToastAction();

    public SuccessToastAction() {
        super(1);
    }

    @Override
    public Unit invoke(TextView view) {
        ToastUtils.showShort(R.string.success);
        return Unit.INSTANCE;
    }
}
