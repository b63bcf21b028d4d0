/*
 * Lets the user fill in a leave request. Tapping the start or end time row opens a date-time
 * picker, and its single shared listener writes the formatted result into whichever row raised its
 * flag. Tapping the leave type row shows a wheel alert, and its confirm button copies the last
 * wheeled item into the type text. The wheel view is built once in initView, registered with the
 * base activity through addAlert, then shown and hidden by id. onCreate must bind the layout
 * before initView runs, since initView reads the binding.
 */
package com.sylevo.mobileschool.leave;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.databinding.LeaveCreateActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.DateTimePicker.SlideDateTimeListener;
import com.sylevo.mobileschool.common.DateTimePicker.SlideDateTimePicker;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 请假申请
 */

public class LeaveCreateActivity extends BaseActivityWithDataBinding implements View.OnClickListener {

    /**
     * Items fed to the wheel, in display order; index 0 also seeds selectedType.
     */
    private static final String[] leaveTypes = new String[]{"事假", "年假", "病假", "婚假"};
    private LeaveCreateActivityBinding binding;
    private View alertView;

    private TextView cancelView, sureView;
    /**
     * Holds the last item the wheel reported. It starts at the first entry so that confirming
     * without scrolling still yields a type.
     */
    private String selectedType = leaveTypes[0];//滚轮打开时显示第一项
    /**
     * Set just before a picker opens and cleared when it returns, so the one shared listener knows
     * which text view to fill.
     */
    private boolean startTimeSelecting = false, endTimeSelecting = false;//开始时间，结束时间的标志位，方便dialog回调

    private void initView(){
        binding.startTimeLayout.setOnClickListener(this);//开始时间布局
        binding.endTimeLayout.setOnClickListener(this);//结束时间
        binding.leaveTypeLayout.setOnClickListener(this);//请假类型

        // Inflated with no parent; it is attached to the screen later through addAlert.
        alertView = LayoutInflater.from(this).inflate(R.layout.lost_from_album_view,null);
        // The id is taken from the current time so showAlert can find this view later; the int
        // cast keeps only the low 32 bits of the millisecond count.
        alertView.setId((int)System.currentTimeMillis());
        //请假类型选择
        WheelView wv = (WheelView) alertView.findViewById(R.id.lost_wv);
        wv.setOffset(1);
        wv.setItems(Arrays.asList(leaveTypes));
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String item) {
                // Only records the choice; the text view changes only when the confirm button is
                // pressed.
                selectedType = item;
            }
        });
        cancelView = (TextView) alertView.findViewById(R.id.cancel_tv);
        cancelView.setOnClickListener(this);
        sureView = (TextView) alertView.findViewById(R.id.sure_tv);
        sureView.setOnClickListener(this);

        addAlert(alertView);//添加到activity中
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Each time row sets its own flag before opening the picker, because both rows share
            // one listener.
            case R.id.start_time_rl:
                startTimeSelecting = true;
                showDateTimePicker();
                break;
            case R.id.end_time_rl:
                endTimeSelecting = true;
                showDateTimePicker();
                break;
            case R.id.leave_type_rl:
                showAlert(alertView.getId());
                break;
            case R.id.cancel_tv:
                //取消选择请假类型
                hideAlert();
                break;
            case R.id.sure_tv:
                //选择请假类型
                if (selectedType != null && !TextUtils.isEmpty(selectedType))binding.leaveTypesTextView.setText(selectedType);
                hideAlert();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.leave_create_activity);
        initTitleBar();//初始化标题栏
        setTitle(R.string.leave_apply);
        initView();
    }

    /**
     * A fresh picker is built on every tap, always starting at the current time in 24-hour mode.
     */
    private void showDateTimePicker(){
        SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getSupportFragmentManager());

        builder.setListener(dateTimeListener);
        builder.setInitialDate(new Date());
        builder.setIs24HourTime(true);
        SlideDateTimePicker picker = builder.build();
        picker.show();
    }

    private SlideDateTimeListener dateTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date data) {
            // A new formatter is made per call, giving year-month-day plus 24-hour hours and
            // minutes in the default locale.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data);
            if (startTimeSelecting){
                binding.startTimesTextView.setText(time);
                startTimeSelecting= false;
            }
            // Checked separately from the start flag, so each flag is cleared only by its own
            // branch.
            if (endTimeSelecting) {
                binding.endTimesTextView.setText(time);
                endTimeSelecting = false;
            }
        }

        @Override
        public void onDateTimeCancel() {
            // Both flags are cleared on cancel so a later pick for the other row is not also
            // written into this one.
            startTimeSelecting = false;
            endTimeSelecting = false;
            Toast.makeText(LeaveCreateActivity.this,"Canceled",Toast.LENGTH_SHORT).show();
        }
    };
}
