/*
 * Inflates the account_list layout inside a Robolectric activity and checks that
 * AccountListBinding.bind finds its views by id. It also checks that binding a root without those
 * views throws NullPointerException.
 */
package app.ui.binding

import android.app.Activity
import android.view.LayoutInflater
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountListBindingTest {
    @Test
    fun bindsTheViewsOfItsLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.account_list, null)
        // bind must keep the given view as its root, which assertSame checks.
        val binding = AccountListBinding.bind(root)
        assertSame(root, binding.root)
        assertEquals(R.id.rv_list, binding.rvList.id)
        assertEquals(R.id.title_account, binding.titleAccount.id)
    }

    @Test(expected = NullPointerException::class)
    fun reportsAMissingView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An empty FrameLayout has neither rv_list nor title_account, so bind throws.
        AccountListBinding.bind(android.widget.FrameLayout(activity))
    }
}
