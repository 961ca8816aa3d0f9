package com.belnofen.design.deepen;

import android.os.Bundle;

import java.util.function.Supplier;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity;
import com.belnofen.design.infra.base.ui.TIBaseFragment;

/**
 * Shows one fragment whose host screen is not in the app (the patent and certificate lists: the
 * app's pages that held them are missing), so a test can open it after logging in as a person does.
 */
public class HostActivity extends TIBaseContainerActivity {
    static Supplier<TIBaseFragment> next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public TIBaseFragment createFragment() {
        return next.get();
    }
}
