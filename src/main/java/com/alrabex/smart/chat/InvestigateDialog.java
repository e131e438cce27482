/*
 * Dialog that lists the satisfaction options supplied by IMChatManager and submits the one the
 * user taps, closing whether the submission succeeds or fails. show and dismiss are wrapped so
 * that repeated or failing calls show nothing to the caller.
 */
package com.alrabex.smart.chat;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.moor.imkf.IMChatManager;
import com.moor.imkf.SubmitInvestigateListener;
import com.moor.imkf.model.entity.Investigate;
import com.alrabex.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 满意度评价 页面
 */

public class InvestigateDialog extends DialogFragment {


    private ListView listView;
    private InvestigateAdapter adapter;
    private List<Investigate> investigates = new ArrayList<>();

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("提交评价");
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.kf_dialog_investigate,null);
        listView = (ListView) view.findViewById(R.id.investigate_list);
        // The manager's list replaces the empty list set at construction and backs the adapter.
        investigates = IMChatManager.getInstance().getInvestigate();
        adapter = new InvestigateAdapter(getActivity(),investigates);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read through the adapter, which holds that same list.
                Investigate investigate = (Investigate) adapterView.getAdapter().getItem(i);
                IMChatManager.getInstance().submitInvestigate(investigate,new SubmitInvestigateListener(){

                    @Override
                    public void onSuccess() {
                        // Success and failure both just dismiss, so the user gets no other
                        // feedback about the result here.
                        dismiss();
                    }

                    @Override
                    public void onFailed() {
                        dismiss();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The isAdded guard makes a call while already added do nothing, and any exception from
        // the framework's show is caught and dropped.
        if (!isAdded()) {
            try {
                super.show(fragmentManager, tag);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the framework's dismiss are caught and ignored, so the submit
            // callbacks can call it without checks.
            super.dismiss();
        } catch (Exception e) {

        }
    }
}
