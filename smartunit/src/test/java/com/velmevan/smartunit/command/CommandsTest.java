/*
 * Checks the command classes: the command line each one serializes to, a JSON round trip of a
 * linked command chain, and how the project and source batches count progress and report
 * completion.
 */
package com.velmevan.smartunit.command;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class CommandsTest {

	@Test
	void commandLines() {
		// serialize writes the arguments in brackets, then on, then the target; a stop command has
		// no target, so it prints null.
		assertEquals("[scan -p demo] on demo", new ScanCommand("scan", "demo").serialize());
		assertEquals("[analyze -F A.java] on A.java", new SourceAnalyzeCommand("analyze", "A.java").serialize());
		assertEquals("[generate -f add] on add", new GenerateCommand("generate", "add").serialize());
		assertEquals("[clean -p demo -r] on demo", new CleanCommand("clean", "demo", true).serialize());
		assertEquals("[clean -p demo] on demo", new CleanCommand("clean", "demo", false).serialize());
		assertEquals("[stop --all] on null", new StopCommand().serialize());
		assertEquals("demo", new ProjectGenerateCommand("generate", "demo").getId());
	}

	@Test
	void commandsAsJson() throws Exception {
		ScanCommand scan = new ScanCommand("scan", "demo");
		CleanCommand clean = new CleanCommand("clean", "demo", true);
		// scan and clean point at each other, yet the JSON must carry only the next link and
		// neither parent nor timeout.
		clean.setParent(scan);
		scan.setNext(clean);
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(scan);
		assertFalse(json.contains("timeout") || json.contains("parent"));

		// Reading the JSON as the base class brings back the concrete subclass of each command in
		// the chain, but the parent link comes back null.
		ExecuteCommand read = mapper.readValue(json, ExecuteCommand.class);
		assertSame(ScanCommand.class, read.getClass());
		assertEquals(scan.getId(), read.getId());
		assertEquals("demo", read.getTarget());
		assertArrayEquals(scan.getArguments(), read.getArguments());
		ExecuteCommand next = read.getNext();
		assertSame(CleanCommand.class, next.getClass());
		assertEquals(clean.getId(), next.getId());
		assertArrayEquals(new String[] { "-p", "demo", "-r" }, next.getArguments());
		assertNull(next.getParent());
	}

	@Test
	void projectAnalysisBatch() {
		ProjectAnalyzeCommand command = new ProjectAnalyzeCommand("analyze", "demo").addSources("A.java", "B.java", "C.java");
		List<String> analyzed = new ArrayList<>();
		// The callback runs synchronously with the finished source, and the later updates accept a
		// null callback.
		command.update("B.java", source -> {
			analyzed.add(source);
			return null;
		});
		assertEquals(List.of("B.java"), analyzed);
		assertEquals(1, command.getProgress().getProcessed());
		assertEquals(3, command.getProgress().getTotal());
		assertFalse(command.isCompleted());
		command.update("A.java", null);
		command.update("C.java", null);
		assertTrue(command.isCompleted());
	}

	@Test
	void sourcesGenerationBatch() {
		SourcesGenerateCommand command = new SourcesGenerateCommand("generate", "A.java").addSources("B.java");
		// The total counts functions across all sources: two for A.java plus one for B.java gives
		// 3.
		command.getSourcesMap().get("A.java").put("a1", "a1");
		command.getSourcesMap().get("A.java").put("a2", "a2");
		command.getSourcesMap().get("B.java").put("b1", "b1");
		List<String> generated = new ArrayList<>();
		Function<String, Void> onGenerated = source -> {
			generated.add(source);
			return null;
		};
		command.update("A.java", "a1", onGenerated);
		assertTrue(generated.isEmpty());
		assertEquals(1, command.getProgress().getProcessed());
		assertEquals(3, command.getProgress().getTotal());
		assertFalse(command.isCompleted());

		// The callback fires only once A.java's last function is done, and at that point the
		// source leaves the map.
		command.update("A.java", "a2", onGenerated);
		assertEquals(List.of("A.java"), generated);
		assertFalse(command.getSourcesMap().containsKey("A.java"));
		command.update("B.java", "b1");
		assertEquals(3, command.getProgress().getProcessed());
		assertTrue(command.isCompleted());
		// The batch has its own ID, which differs from the command ID.
		assertNotEquals(command.getId(), command.getBatchId());
	}

	@Test
	void functionsToGenerate() {
		FunctionsGenerateCommand command = new FunctionsGenerateCommand("generate").addFunctions("f1", "f2", "f1");
		command.addFunctions("f3");
		// Functions keep their insertion order and their duplicates across both addFunctions
		// calls.
		assertEquals(Arrays.asList("f1", "f2", "f1", "f3"), command.getFunctions());
	}

	@Test
	void progressShare() {
		IBatchCommand.Progress progress = new IBatchCommand.Progress(4);
		// IBatchCommand needs only getProgress, so a lambda can implement it; isCompleted follows
		// the shared Progress as it changes, with 1 of 4 giving 25 percent and 4 of 4 giving 100.
		IBatchCommand batch = () -> progress;
		assertFalse(batch.isCompleted());
		progress.setProcessed(1);
		assertEquals(25, progress.percent());
		assertFalse(batch.isCompleted());
		progress.setProcessed(4);
		assertEquals(100, progress.percent());
		assertTrue(batch.isCompleted());
		// A Progress built without a total reports 0 percent.
		assertEquals(0, new IBatchCommand.Progress().percent());
	}
}
