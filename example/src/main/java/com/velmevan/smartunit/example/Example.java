/*
 * Runs the library from a caller's side: it builds a project analysis batch for the sources named
 * on the command line, prints its command line and its JSON form, reads that JSON back, then marks
 * each source analyzed while printing progress. Afterwards it zips those sources from the project
 * folder into sources.zip and unzips them into an unzipped subfolder, printing each entry as it is
 * unpacked.
 */
package com.velmevan.smartunit.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velmevan.smartunit.command.ExecuteCommand;
import com.velmevan.smartunit.command.IBatchCommand;
import com.velmevan.smartunit.command.ProjectAnalyzeCommand;
import com.velmevan.smartunit.utils.ZipUtil;
import com.velmevan.smartunit.utils.Zipper;

import java.io.File;
import java.util.Arrays;

/**
 * Does a caller's part with both parts of the library: a project analysis batch, its JSON form,
 * and the sources zipped and unzipped again.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Example <project folder> <source file> [more source files]");
            System.exit(1);
        }
        String project = args[0];
        String[] sources = Arrays.copyOfRange(args, 1, args.length);

        ProjectAnalyzeCommand command = new ProjectAnalyzeCommand("analyze", project);
        // The first source goes in on its own and the rest as varargs, so the arguments demo
        // A.java B.java become addSources("A.java", "B.java").
        command.addSources(sources[0], Arrays.copyOfRange(sources, 1, sources.length));
        System.out.println(command.serialize());
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(command);
        System.out.println(json);
        System.out.println("read back as " + mapper.readValue(json, ExecuteCommand.class).getClass().getName());

        for (String source : sources) {
            // The callback runs inside update, so its print and the printf below end up on one
            // line, such as analyzed A.java: 1/2.
            command.update(source, analyzed -> {
                System.out.print("analyzed " + analyzed);
                return null;
            });
            IBatchCommand.Progress progress = command.getProgress();
            System.out.printf(": %d/%d (%d%%)%n", progress.getProcessed(), progress.getTotal(), progress.percent());
        }
        System.out.println("completed: " + command.isCompleted());

        String zip = new File(project, "sources.zip").getPath();
        Zipper zipper = Zipper.create(zip);
        for (String source : sources) {
            zipper.add(source, new File(project, source).getPath());
        }
        zipper.end();
        // The progress callback is static, so it has to be set before unzip is called.
        ZipUtil.setProgressCallback((type, name) -> System.out.println(type + " " + name));
        // A nonzero result from unzip ends the process with status 1.
        if (ZipUtil.unzip(zip, new File(project, "unzipped").getPath()) != 0) {
            System.exit(1);
        }
    }
}
