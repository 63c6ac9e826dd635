/*
 * Binds job rows. A tap opens whichever screen class the caller passed in, with the tapped job as
 * the "bean" extra.
 */
package com.lanrenia.medicine.adapter;

import android.content.Context;
import android.content.Intent;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.RecruitBean;

import java.util.List;

/**
 * Job rows; a tap opens the screen given (the job's page, or its form) with the job as "bean".
 */
public class RecruitAdapter extends CommonAdapter<RecruitBean.JsonData> {

    /**
     * Must be an Activity class, since it is started with an Intent; it receives the job under
     * "bean".
     */
    private final Class<?> page;

    public RecruitAdapter(Context context, List<RecruitBean.JsonData> datas, Class<?> page) {
        super(context, R.layout.item_recruit, datas);
        this.page = page;
    }

    @Override
    public void convert(ViewHolder holder, RecruitBean.JsonData item, int position) {
        holder.setText(R.id.job_name_tv, item.getJobName());
        holder.setText(R.id.salary_tv, item.getNewSalary());
        holder.setText(R.id.company_tv, item.getCompany());
        // Joins city, experience and education with " · "; a null part prints as "null".
        holder.setText(R.id.job_info_tv, item.getCity() + " · " + item.getNewWorkYear() + " · " + item.getNewEducation());
        holder.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, page).putExtra("bean", item)));
    }
}
