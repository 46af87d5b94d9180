/*
 * Supplies the column names of the standard Zeek log types from a fixed, immutable table of
 * space-separated strings. The table is split into a fresh array on each request, and unknown
 * types return null.
 */
package mil.elsaza.csaac.ingest.parser.util;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The column names (the "#fields" line) of the standard Zeek logs, by log type.
 */
public class ZeekHeaders {

    /**
     * The trailing space lets CONN_ID be joined directly to the rest of a header. Fourteen of the
     * eighteen entries start with these six connection columns; files, x509, dhcp and software do
     * not.
     */
    private static final String CONN_ID = "ts uid id.orig_h id.orig_p id.resp_h id.resp_p ";

    /**
     * Lookup is by exact key, so case matters and "DNS" finds nothing. Every value uses single
     * spaces between names, so splitting yields no empty names. Dotted names such as id.orig_h or
     * certificate.serial stay whole, because only spaces separate columns.
     */
    private static final Map<String, String> HEADERS = ImmutableMap.<String, String>builder()
            .put("conn", CONN_ID + "proto service duration orig_bytes resp_bytes conn_state local_orig local_resp "
                    + "missed_bytes history orig_pkts orig_ip_bytes resp_pkts resp_ip_bytes tunnel_parents")
            .put("dns", CONN_ID + "proto trans_id rtt query qclass qclass_name qtype qtype_name rcode rcode_name "
                    + "AA TC RD RA Z answers TTLs rejected")
            .put("http", CONN_ID + "trans_depth method host uri referrer version user_agent origin request_body_len "
                    + "response_body_len status_code status_msg info_code info_msg tags username password proxied "
                    + "orig_fuids orig_filenames orig_mime_types resp_fuids resp_filenames resp_mime_types")
            .put("ssl", CONN_ID + "version cipher curve server_name resumed last_alert next_protocol established "
                    + "cert_chain_fuids client_cert_chain_fuids subject issuer client_subject client_issuer "
                    + "validation_status")
            .put("files", "ts fuid tx_hosts rx_hosts conn_uids source depth analyzers mime_type filename duration "
                    + "local_orig is_orig seen_bytes total_bytes missing_bytes overflow_bytes timedout parent_fuid "
                    + "md5 sha1 sha256 extracted extracted_cutoff extracted_size")
            .put("x509", "ts id certificate.version certificate.serial certificate.subject certificate.issuer "
                    + "certificate.not_valid_before certificate.not_valid_after certificate.key_alg "
                    + "certificate.sig_alg certificate.key_type certificate.key_length certificate.exponent "
                    + "certificate.curve san.dns san.uri san.email san.ip basic_constraints.ca "
                    + "basic_constraints.path_len")
            .put("dhcp", "ts uids client_addr server_addr mac host_name client_fqdn domain requested_addr "
                    + "assigned_addr lease_time client_message server_message msg_types duration")
            .put("smtp", CONN_ID + "trans_depth helo mailfrom rcptto date from to cc reply_to msg_id in_reply_to "
                    + "subject x_originating_ip first_received second_received last_reply path user_agent tls fuids "
                    + "is_webmail")
            .put("ssh", CONN_ID + "version auth_success auth_attempts direction client server cipher_alg mac_alg "
                    + "compression_alg kex_alg host_key_alg host_key")
            .put("ftp", CONN_ID + "user password command arg mime_type file_size reply_code reply_msg "
                    + "data_channel.passive data_channel.orig_h data_channel.resp_h data_channel.resp_p fuid")
            .put("notice", CONN_ID + "fuid file_mime_type file_desc proto note msg sub src dst p n peer_descr "
                    + "actions suppress_for dropped remote_location.country_code remote_location.region "
                    + "remote_location.city remote_location.latitude remote_location.longitude")
            .put("weird", CONN_ID + "name addl notice peer")
            .put("software", "ts host host_p software_type name version.major version.minor version.minor2 "
                    + "version.minor3 version.addl unparsed_version")
            .put("tunnel", CONN_ID + "tunnel_type action")
            .put("dpd", CONN_ID + "proto analyzer failure_reason")
            .put("kerberos", CONN_ID + "request_type client service success error_msg from till cipher forwardable "
                    + "renewable client_cert_subject client_cert_fuid server_cert_subject server_cert_fuid")
            .put("rdp", CONN_ID + "cookie result security_protocol client_channels keyboard_layout client_build "
                    + "client_name client_dig_product_id desktop_width desktop_height requested_color_depth cert_type "
                    + "cert_count cert_permanent encryption_level encryption_method")
            .put("snmp", CONN_ID + "duration version community get_requests get_bulk_requests get_responses "
                    + "set_requests display_string up_since")
            .build();

    /**
     * @return the column names of the given Zeek log type, or null for a type that isn't known.
     */
    public static String[] getZeekHeader(String logType) {
        // A null here means the type is not in the table.
        String fields = HEADERS.get(logType);
        // A new array is built on every call, so callers may change it without touching the table.
        // For example, "weird" gives ten names: ts, uid, the four id columns, then name, addl,
        // notice and peer. "tunnel" gives eight.
        return fields == null ? null : fields.split(" ");
    }
}
