#!/bin/sh
# Stand-in for the control server: serves the configs under control-server/, laid out by the path
# of mili_string_control_url (app name/version/control_config_channel.json), on localhost:18765.
exec python3 -m http.server 18765 --bind 127.0.0.1 --directory "$(dirname "$0")/control-server"
