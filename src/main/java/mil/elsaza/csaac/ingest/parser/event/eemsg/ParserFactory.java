/*
 * Supplies the fixed set of message parsers used for every record. Every parser is created around
 * the same builder, so whatever each one extracts lands in one event. The factory holds no state,
 * and every call makes new objects. As a result, a parser's done flag from one record never
 * carries into the next, and records assembled separately do not share extractor state.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.AntiVirusUnscannableParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.AttachmentParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.BadSMTPParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.CustomSignatureParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.DCIDtoRIDParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.DLPParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.DkimParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.DomainDisabledParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.EncryptedParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.ExecutableAttachmentParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.FromInternalDomainParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.GeneralInfoParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.InternalServerErrorParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.LimitExceededParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.MessageDeliveredParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.MessageReleasedParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.RejectParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SbrsParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SizeParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SourceIpAndDNSParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SourceParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SpamParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SpfParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SubjectParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.TooBigVofAndCaseParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.VirusParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class ParserFactory {

    /**
     * Returns new instances on every call, all bound to the given builder, which is why
     * EventAssembler calls this once for each record rather than reusing an array. The array order
     * is the order in which EventAssembler offers each text part to the parsers. Within one part,
     * earlier entries therefore reach the shared builder first. To add an extractor, construct it
     * here with the same builder; any parser left out of this list never sees any text. The
     * trailing comma after the last entry is legal Java array-initializer syntax and adds no extra
     * element.
     */
    public static MessageParser[] getParsers(SafeEventBuilderBuilder builder) {
        return new MessageParser[]{
                new AntiVirusUnscannableParser(builder),
                new AttachmentParser(builder),
                new BadSMTPParser(builder),
                new ExecutableAttachmentParser(builder),
                new CustomSignatureParser(builder),
                new DCIDtoRIDParser(builder),
                new DLPParser(builder),
                new DkimParser(builder),
                new DomainDisabledParser(builder),
                new EncryptedParser(builder),
                new FromInternalDomainParser(builder),
                new GeneralInfoParser(builder),
                new InternalServerErrorParser(builder),
                new LimitExceededParser(builder),
                new MessageDeliveredParser(builder),
                new MessageReleasedParser(builder),
                new RejectParser(builder),
                new SbrsParser(builder),
                new SizeParser(builder),
                new SourceIpAndDNSParser(builder),
                new SourceParser(builder),
                new SpamParser(builder),
                new SpfParser(builder),
                new SubjectParser(builder),
                new TooBigVofAndCaseParser(builder),
                new VirusParser(builder),
        };
    }
}
