/*
 * Collects distinct method signatures and turns them into the error text used when no method
 * matches a call. nameMatched picks the wording. True reports that no method matched the input
 * parameters, and false reports no such method. With zero, one or several signatures the text
 * becomes a bare no such method!, a single suggestion, or a list.
 */
package com.heytap.jsbridge;

import annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The MethodMismatchReport generate a friendly message when there has no method matches the
 * request parameters.
 */
class MethodMismatchReport {
    private boolean nameMatched = true;
    private List<String> methodSignatures;

    public MethodMismatchReport() {

    }

    public MethodMismatchReport(boolean nameMatched) {
        this.nameMatched = nameMatched;
    }

    void addSignature(String methodSignature) {
        if (methodSignatures == null) {
            methodSignatures = new ArrayList<>();
        }
        // Duplicates are ignored, so each signature appears once; the list is created on the first
        // add.
        if (!methodSignatures.contains(methodSignature)) {
            methodSignatures.add(methodSignature);
        }
    }

    @NonNull
    @Override
    public String toString() {
        if (methodSignatures == null || methodSignatures.isEmpty()) {
            return "no such method!";
        }

        if (methodSignatures.size() == 1) {
            return String.format(nameMatched ?
                    "no method match the input parameters. the most similar method is '%s'" :
                    "no such method. the most similar method is '%s'", methodSignatures.get(0));
        }

        String predefine = nameMatched ?
                "no method match the input parameters. the most similar methods are" :
                "no such method. the most similar methods are";

        StringBuilder msgBuilder = new StringBuilder(predefine);

        // Each signature is wrapped as space, quote, signature, quote, space, so a() and b(int)
        // give ...are 'a()'  'b(int)' with two spaces between and one at the end.
        for (String signature : methodSignatures) {
            msgBuilder.append(" '");
            msgBuilder.append(signature);
            msgBuilder.append("' ");
        }

        return msgBuilder.toString();
    }
}
