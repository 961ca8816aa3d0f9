/*
 * Sends two kinds of callback to one target held as Any. A picker change rebuilds the target
 * DateTimeController's calendar from its pickers, keeping the day within the month. A refresh is
 * passed to TeamManageFragment as a load-more request. Each callback casts target to the type it
 * needs, so the callbacks a caller wires up must match what it passed in.
 */
package listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.loper7.date_time_picker.controller.BaseDateTimeController
import com.loper7.date_time_picker.controller.DateTimeController
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.belnofen.design.module.user.team.list.TeamManageFragment
import java.util.Calendar

class DelegatingListener constructor(val target: Any) : NumberPicker.OnValueChangeListener,
    SwipeRefreshLayout.OnRefreshListener {
    // 将各选择器的值同步到日历
    override fun Alpha() {
        // Throws ClassCastException when target is not a DateTimeController.
        val target = target as DateTimeController
        // Clearing first keeps fields whose picker is null from holding earlier values.
        target.Theta.clear()
        target.Beta?.let {
            target.Theta.set(Calendar.YEAR, it.value)
        }
        target.Gamma?.let {
            // Calendar.MONTH counts from zero, so a picker month of 3 is stored as 2.
            target.Theta.set(Calendar.MONTH, it.value - 1)
        }
        // 检索本月的最大日期
        val maxDay = BaseDateTimeController.Beta(target.Beta?.value, (target.Gamma?.value ?: 0) - 1)
        // If the day picker shows 31 and maxDay is 30, the picker is set back to 30 before the day
        // goes into the calendar.
        if ((target.Delta?.value ?: 0) >= maxDay) {
            target.Delta?.value = maxDay
        }

        target.Delta?.let {
            target.Theta.set(Calendar.DATE, it.value)
        }

        // 设置时、分、秒
        target.Epsilon?.let {
            target.Theta.set(Calendar.HOUR_OF_DAY, it.value)
        }
        target.Zeta?.let {
            target.Theta.set(Calendar.MINUTE, it.value)
        }
        target.Eta?.let {
            target.Theta.set(Calendar.SECOND, it.value)
        }
        // These run only after every calendar field has been set.
        target.Gamma()
        target.Delta()
    }

    override fun onRefresh() {
        // Throws ClassCastException unless target is a TeamManageFragment.
        TeamManageFragment.onLoadMoreRequested(target as TeamManageFragment)
    }
}
