/*
 * Writes the date picked in a DatePicker into the birthday field of PersonalInfoActivity as
 * year-month-day text.
 */
package com.alrabex.smart.ui.activity.account;

import cn.qqtheme.framework.picker.DatePicker;

import com.alrabex.smart.R;

class PersonalInfoBirthdayPicker implements DatePicker.OnYearMonthDayPickListener {
    final PersonalInfoActivity activity;

    PersonalInfoBirthdayPicker(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        // The three strings are joined exactly as given, so 1990, 5, 7 yields 1990-5-7 and 1990,
        // 05, 07 yields 1990-05-07.
        activity.query.id(R.id.birth_day).text(year + "-" + month + "-" + day);
    }
}
