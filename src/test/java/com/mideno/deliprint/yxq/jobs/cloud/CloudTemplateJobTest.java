package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateDetailActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J10: cloud templates by label size, search, detail, use in the editor. */
@RunWith(RobolectricTestRunner.class)
public class CloudTemplateJobTest extends Jobs {

    @Test
    public void bySizeSearchDetailAndUseInTheEditor() throws Exception {
        CloudTemplateActivity cloud = Steps.open(CloudTemplateActivity.class, new Intent(Steps.app(), CloudTemplateActivity.class));
        List<?> sizes = Jobs.rows(cloud, R.id.rcv_group, 10_000);
        assertFalse("label sizes listed", sizes.isEmpty());
        List<?> templates = Jobs.rows(cloud, R.id.recycle_view, 10_000);
        assertFalse("templates of the first size", templates.isEmpty());

        cloud.findViewById(R.id.tv_search).performClick();
        CloudTemplateSearchActivity search = Steps.follow(cloud, CloudTemplateSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("50x30");
        search.findViewById(R.id.tv_sure).performClick();
        List<?> found = Jobs.rows(search, R.id.recycle_view, 10_000);
        assertEquals(1, found.size());
        Steps.tapRow(search, R.id.recycle_view, 0);

        CloudTemplateDetailActivity detail = Steps.follow(search, CloudTemplateDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_name);
        Screens.idleUntil(10_000, () -> name.getText().length() > 0);
        assertEquals("Price tag 50x30", name.getText().toString());
        detail.findViewById(R.id.tv_sure).performClick();
        Intent editor = Steps.next(detail, 0);
        assertEquals(LabelEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.hasExtra("template"));
        Steps.open(LabelEditorActivity.class, editor);
    }
}
