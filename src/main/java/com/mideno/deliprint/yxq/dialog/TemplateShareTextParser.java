/*
 * Pulls a numeric file type and a template id from shared text by finding the first ⊙number_text⊙
 * marker, or returns null.
 */
package com.mideno.deliprint.yxq.dialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TemplateShareTextParser {
    /**
     * Group 1 is digits only and group 2 is any run without ⊙; for "see ⊙3_ab12⊙" the result is
     * fileType 3, templateId "ab12".
     */
    private static final Pattern TEMPLATE_PATTERN = Pattern.compile("⊙(\\d+)_([^⊙]+)⊙");

    private TemplateShareTextParser() {
    }

    static Result parse(String shareText) {
        if (shareText == null) {
            return null;
        }
        Matcher matcher = TEMPLATE_PATTERN.matcher(shareText);
        if (!matcher.find()) {
            return null;
        }
        try {
            return new Result(Integer.parseInt(matcher.group(1)), matcher.group(2));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    static final class Result {
        private final int fileType;
        private final String templateId;

        Result(int fileType, String templateId) {
            this.fileType = fileType;
            this.templateId = templateId;
        }

        int getFileType() {
            return fileType;
        }

        String getTemplateId() {
            return templateId;
        }
    }
}
