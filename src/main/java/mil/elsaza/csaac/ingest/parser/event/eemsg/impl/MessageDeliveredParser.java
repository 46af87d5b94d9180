package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kronos.core.Field;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.matcher.MessageMatcher;
import mil.elsaza.csaac.ingest.parser.event.eemsg.matcher.StartsWithAndEndsWithMessageMatcher;
import mil.elsaza.csaac.ingest.parser.event.eemsg.matcher.StartsWithMessageMatcher;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Using a sequence of logs, detects a delivered message.  The following log lines must be seen in order:
 * 		a line starting with "New SMTP DCID"
 * 		a line starting with "Message finished MID " and ending with "done"
 * 		a line starting with "DCID" and ending with "close"
 * At this point other parses should have added their information to the EventBuilder.  If the parsers transform 
 * this data into POSITIVE_SPAM, MARKETING_SPAM, or POSSIBLE_SPAM then one or more of those lists will be 
 * non-empty. If all the above constraints are met and a SENDERBASE_TYPE key is "GOOD" while all spam keys are empty, 
 * then the key GOOD_MESSAGE_DELIVERED will be added to the build.
 * 
 */
public class MessageDeliveredParser extends MessageParser {

	public final static String SENDERBASE_TYPE="SENDERBASE_TYPE";
	public final static String POSITIVE_SPAM="POSITIVE_SPAM";
	public final static String MARKETING_SPAM="MARKETING_SPAM";
	public final static String POSSIBLE_SPAM="POSSIBLE_SPAM";
	public final static String GOOD_MESSAGE_DELIVERED="GOOD_MESSAGE_DELIVERED";
	private static final Predicate<Field> GOOD_SCORE=new Predicate<Field>(){
		@Override
		public boolean apply(Field input) {
			return input.getValue().equals(SbrsParser.SbrsStatus.GOOD.toString());
		}
		
	};
	private static final List<Field> EMPTY=Collections.emptyList();
	private static final List<MessageMatcher> matchers=Arrays.asList(new StartsWithMessageMatcher("New SMTP DCID"),
			new StartsWithAndEndsWithMessageMatcher("Message finished MID ", "done"),
			new StartsWithAndEndsWithMessageMatcher("DCID", "close"));
	private final Iterator<MessageMatcher> matchIterator=matchers.iterator();
	private MessageMatcher nextMatcher=matchIterator.next();
		
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public MessageDeliveredParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(nextMatcher.hasMatch(message)){
			if(matchIterator.hasNext()){
				nextMatcher=matchIterator.next();
			}else{
				//At this point we assume all other parsers has added their information to the builder
				Multimap<String,Field> fields=Multimaps.index(builder.build().getFields(), new Function<Field, String>(){
					@Override
					public String apply(Field input) {
						return input.getKey();
					}});
				Iterable<Field> scores=MoreObjects.firstNonNull(fields.get(SENDERBASE_TYPE),EMPTY);
				Iterable<Field> spam=Iterables.concat(MoreObjects.firstNonNull(fields.get(POSITIVE_SPAM),EMPTY),MoreObjects.firstNonNull(fields.get(MARKETING_SPAM),EMPTY),MoreObjects.firstNonNull(fields.get(POSSIBLE_SPAM),EMPTY));
				if(Iterables.any(scores, GOOD_SCORE) && !spam.iterator().hasNext()){
					builder.addSafeValue(GOOD_MESSAGE_DELIVERED, Boolean.TRUE.toString());
					isDone=true;
				}
			}
		}
	}
}
