/*
 * Inflates the report layout and binds it with ButterKnife. onClick matches the clicked view
 * against REASONS, sends that reason's 1-based index as the report type and closes the dialog.
 */
package com.lanrilor.lajiao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.dialog.MeiCompatDialog;
import com.lanrilor.lajiao.R;

import app.remote.AppApi;

/**
 * Lists report reasons for a video; choosing one reports it and closes the dialog.
 */
public class ReportDialog extends MeiCompatDialog {
    /** Reason views in the order of their report type, from 1. */
    private static final int[] REASONS = {R.id.tv_report_s, R.id.tv_report_p, R.id.tv_report_f,
            R.id.tv_report_i, R.id.tv_report_e, R.id.tv_report_o};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
        // The report type is the array index plus one. For example, tv_report_f sits at index 2
        // and sends 3.
        for (int i = 0; i < REASONS.length; i++) {
            if (REASONS[i] == view.getId()) {
                AppApi.getInstance().reportVideo(i + 1);
                // The toast shows right after the call, without waiting for any reply.
                ToastUtils.showShort("举报成功，我们会尽快处理");
                break;
            }
        }
        // The dialog closes on every click, including a view not in REASONS, which sends no
        // report.
        dismiss();
    }
}
