/*
 * Every edit of the search field starts its own lookup thread and none is cancelled, so several
 * may run at once. The check on the main thread in search keeps an answer for older text from
 * reaching the list or hiding the progress bar early.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.ActivityLocationBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place of a published picture: the words typed in the search field are looked up with the platform's
 * geocoder, each place found shows its name and address, and the tapped one goes back to the caller as "location".
 */
public class LocationActivity extends BaseActivityWithDataBinding {

    private ActivityLocationBinding binding;
    private QuickAdapter<Address> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location);
        initTitleBar();
        setTitle(R.string.select_location);
        adapter = new QuickAdapter<Address>(this, R.layout.location_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, Address item) {
                // Each row shows the place's feature name above the first line of its address.
                helper.setText(R.id.location_brief_tv, item.getFeatureName());
                helper.setText(R.id.location_detail_tv, item.getAddressLine(0));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the feature name goes back to the caller, not the address line.
                setResult(RESULT_OK, new Intent().putExtra("location", adapter.getItem(position).getFeatureName()));
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off; the list changes only through typing.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so text of spaces only counts as empty.
                search(s.toString().trim());
            }
        });
    }

    /** Looks the words up away from the main thread; the answer is shown while they are still the ones typed. */
    private void search(final String words) {
        // Empty text clears the list at once. Lookups still running for earlier text are dropped
        // when they finish, because their words no longer match.
        if (words.isEmpty()) {
            binding.progressBar.setVisibility(View.GONE);
            adapter.clear();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // getFromLocationName blocks, so it runs on a new thread. The result is handed back with
        // runOnUiThread because views and the adapter are changed only on the main thread.
        final Geocoder geocoder = new Geocoder(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found;
                try {
                    // At most 20 places; a lookup that fails with IOException shows as an empty
                    // list.
                    found = geocoder.getFromLocationName(words, 20);
                } catch (IOException e) {
                    found = new ArrayList<>();
                }
                final List<Address> places = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the field changed meanwhile, the progress bar stays on because a
                        // newer lookup has still to report. For example, typing "pa" then "par"
                        // drops the "pa" answer and waits for "par".
                        if (words.equals(binding.searchEditText.getText().toString().trim())) {
                            binding.progressBar.setVisibility(View.GONE);
                            adapter.replaceAll(places);
                        }
                    }
                });
            }
        }).start();
    }
}
