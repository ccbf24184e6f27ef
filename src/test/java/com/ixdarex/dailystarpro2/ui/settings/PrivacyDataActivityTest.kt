/*
 * Opens PrivacyDataActivity under Robolectric and checks that its two switches store their choices
 * and that the privacy-policy row starts the legal document screen with that title resource.
 */
package com.ixdarex.dailystarpro2.ui.settings

import android.content.Context
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import app.stats.AppStatistics
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyDataActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun switchesStoreTheirChoiceAndTheLinkOpensThePrivacyPolicy() {
        val activity = Robolectric.buildActivity(PrivacyDataActivity::class.java).setup().get()
        // One click flips each switch from its initial state: analytics collection must end
        // enabled, and the crash-report key must end false, read with true as default so that a
        // missing key fails.
        activity.findViewById<CompoundButton>(R.id.switch_analytics).performClick()
        activity.findViewById<CompoundButton>(R.id.switch_upload_crash).performClick()
        assertTrue(AppStatistics.isCollectionEnabled(app))
        assertFalse(app.getSharedPreferences("dailystar_crash", 0).getBoolean("auto_crash_report_enabled", true))

        // The started intent must name LegalDocumentWebViewActivity and carry the privacy-policy
        // string under legal_doc_title_res; 0 comes back if the extra is missing.
        activity.findViewById<android.view.View>(R.id.row_privacy_policy).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LegalDocumentWebViewActivity::class.java.name, started.component!!.className)
        assertEquals(R.string.settings_privacy_policy, started.getIntExtra("legal_doc_title_res", 0))
    }
}
