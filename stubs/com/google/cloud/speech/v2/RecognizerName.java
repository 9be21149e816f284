// Stand-in for Google Cloud Speech v2's RecognizerName: the resource name of a recognizer.
package com.google.cloud.speech.v2;

public final class RecognizerName {
    private final String project;
    private final String location;
    private final String recognizer;

    private RecognizerName(String project, String location, String recognizer) {
        this.project = project;
        this.location = location;
        this.recognizer = recognizer;
    }

    public static RecognizerName of(String project, String location, String recognizer) {
        return new RecognizerName(project, location, recognizer);
    }

    @Override
    public String toString() {
        return "projects/" + project + "/locations/" + location + "/recognizers/" + recognizer;
    }
}
